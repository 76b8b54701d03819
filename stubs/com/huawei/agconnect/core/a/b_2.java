/*
 * Stand-in for Huawei AGConnect core (com.huawei.agconnect:agconnect-core), which no registry
 * serves: its internal AGConnectInstance implementation, under the names the app's
 * agconnect.instance.AGConnectInstance calls (f() the default instance, j(context) make it,
 * h(instanceContext) make another). No network: an instance only holds its context.
 */
package com.huawei.agconnect.core.a;

import android.content.Context;

import agconnect.instance.AGConnectInstance;
import agconnect.instance.ConfigBuilder;
import agconnect.instance.InstanceContext;

public class b_2 extends AGConnectInstance {
    private static volatile AGConnectInstance defaultInstance;
    private final InstanceContext instanceContext;

    private b_2(InstanceContext instanceContext) {
        this.instanceContext = instanceContext;
    }

    public static AGConnectInstance f() {
        return defaultInstance;
    }

    public static synchronized void j(Context context) {
        if (defaultInstance == null) {
            Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
            defaultInstance = new b_2(new ConfigBuilder().build(app));
        }
    }

    public static AGConnectInstance h(InstanceContext instanceContext) {
        return new b_2(instanceContext);
    }

    @Override
    public Context getContext() {
        return instanceContext.getContext();
    }

    @Override
    public InstanceContext getInstanceContext() {
        return instanceContext;
    }
}
