/*
 * Stand-in for Huawei AGConnect core (com.huawei.agconnect:agconnect-core), which no registry
 * serves: its internal InstanceHolder implementation (the app's InstanceHolder.INSTANCE).
 */
package com.huawei.agconnect.core.a;

import agconnect.instance.InstanceHolder;

public class a_2 extends InstanceHolder {
}
