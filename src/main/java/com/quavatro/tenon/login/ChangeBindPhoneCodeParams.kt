/*
 * Groups uid, phone, region, channel and functype, all required, into one ProguardKeep object.
 */
package com.quavatro.tenon.login

import com.quavatro.ingkee.base.utils.ProguardKeep

class ChangeBindPhoneCodeParams (val uid: Int, val phone: String, val region: String, val channel: String, val functype: String): ProguardKeep
