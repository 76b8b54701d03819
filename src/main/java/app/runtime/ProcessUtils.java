/*
 * Identifies the current Android process by comparing its name with the app's main process name.
 * getSafeProcessName returns a fixed label for the main process, the raw name otherwise, and the
 * label plus the pid when the name is empty. isMainProcess caches its comparison, so the names are
 * compared only once per process.
 */
package app.runtime;

import android.text.TextUtils;

import appinfo.AppUtils;

import text.StringUtils;

import com.quavatro.ingkee.base.utils.android.Processes;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public class ProcessUtils {

    public static String getSafeProcessName() {
        String pname = Processes.getProcessName();
        if (StringUtils.isEqual(Processes.getProcessName(), AppUtils.getMainProcessName())) {
            return "fjsh";
        } else {
            if (TextUtils.isEmpty(pname)) {
                // For pid 1234 the result is "fjsh1234".
                int pid = android.os.Process.myPid();
                pname = "fjsh" + pid;
            }
            return pname;
        }
    }

    /**
     * memoize computes the answer on the first get and reuses it; the synchronized wrapper
     * serializes concurrent gets.
     */
    public static final Supplier<Boolean> mainProcessCheck = Suppliers.synchronizedSupplier(Suppliers.memoize(ProcessUtils::computeMainProcess));

    public static boolean isMainProcess() {
        return mainProcessCheck.get();
    }

    public static Boolean computeMainProcess() {
        return StringUtils.isEqual(
            Processes.getProcessName(),
            AppUtils.getMainProcessName()
        );
    }
}
