package minovan.create.emoji.maker.mixer.Permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

// Runs the handler at once when all permissions are granted, else asks for them in PermissionsActivity.
object Permissions {
    // The handler waiting for PermissionsActivity's answer (one process, one request at a time).
    internal var pending: PermissionHandler? = null

    @JvmStatic
    fun check(context: Context, permissions: Array<String>, rationale: String?, options: Any?, handler: PermissionHandler) {
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            handler.onGranted()
            return
        }
        pending = handler
        context.startActivity(Intent(context, PermissionsActivity::class.java).putExtra("permissions", permissions))
    }
}
