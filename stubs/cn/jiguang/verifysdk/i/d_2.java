/*
 * Stand-in for JiGuang JVerification (cn.jiguang.sdk:jverification), which no registry serves:
 * its internal device helper, under the name the app's ActLogin2 calls (d_2.j(context): is a SIM
 * card ready).
 */
package cn.jiguang.verifysdk.i;

import android.content.Context;
import android.telephony.TelephonyManager;

public class d_2 {
    public static boolean j(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
