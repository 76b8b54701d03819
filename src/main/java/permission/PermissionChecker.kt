/*
 * Permission checks always use the application context, so they need no activity. A request copies
 * the permission names and hands them to ActivityCompat with the caller's request code.
 */
package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.device.AppContext

/**
 * Runtime-permission checks against the application context, and the request that reports back
 * through the activity's onRequestPermissionsResult.
 */
object PermissionChecker {
    @JvmStatic
    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(AppContext.getContext(), permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasPermission(permission: String): Boolean = isGranted(permission)

    /**
     * Any one denied permission makes this false, and an empty argument list gives true.
     */
    @JvmStatic
    fun hasPermissions(vararg permissions: String): Boolean = permissions.all { isGranted(it) }

    @JvmStatic
    fun requestPermissions(activity: Activity, requestCode: Int, vararg permissions: String) {
        ActivityCompat.requestPermissions(activity, arrayOf(*permissions), requestCode)
    }
}
