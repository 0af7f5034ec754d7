package minovan.create.emoji.maker.mixer.dialogs

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import minovan.create.emoji.maker.mixer.R

/** A spinner with "Please wait..." shown while a pack is exported. */
class WaitingDialog(context: Context) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.progress_dialog)
        findViewById<TextView>(R.id.progressText).text = "Please wait..."
    }
}
