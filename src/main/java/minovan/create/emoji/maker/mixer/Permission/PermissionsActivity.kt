/*
 * Requests the permissions passed in the intent and calls the pending handler's onGranted only
 * when every one is granted. The screen closes in either case.
 */
package minovan.create.emoji.maker.mixer.Permission

import android.content.pm.PackageManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

// Transparent screen that requests the permissions Permissions.check passed, answers the handler and closes.
class PermissionsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCompat.requestPermissions(this, intent.getStringArrayExtra("permissions")!!, 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val handler = Permissions.pending
        // The handler is cleared before the callback runs. A handler that calls Permissions.check
        // again therefore keeps its new pending handler.
        Permissions.pending = null
        // An empty result, as when the request is interrupted, counts as a denial, and a denial
        // calls nothing.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            handler?.onGranted()
        }
        finish()
    }
}
