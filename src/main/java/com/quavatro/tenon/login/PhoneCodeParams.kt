/*
 * Groups required phone, region, secret and source strings into one ProguardKeep object.
 */
package com.quavatro.tenon.login

import com.quavatro.ingkee.base.utils.ProguardKeep

class PhoneCodeParams(val phone: String, val region: String, val secret: String, val source: String): ProguardKeep
