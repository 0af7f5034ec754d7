package minovan.create.emoji.maker.mixer.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import minovan.create.emoji.maker.mixer.R

/**
 * Asks for a pack name and passes it to the listener. The listener comes in through the
 * constructor rather than through arguments; a dialog that the system recreates has none and
 * passes the name to its activity.
 */
class PackName(private val listener: Set? = null) : DialogFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.packname, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Transparent window background, so only the inflated layout's own shape shows.
        getDialog()?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        getDialog()?.setCancelable(true)
        val create = view.findViewById<Button>(R.id.create)
        val text = view.findViewById<TextInputLayout>(R.id.text)
        view.findViewById<Button>(R.id.cancel).setOnClickListener { getDialog()?.dismiss() }
        create.setOnClickListener {
            val packName = text.editText?.text.toString()
            // Only an empty string is rejected. Nothing here dismisses the dialog after onSet, so
            // closing it is left to the listener.
            if (packName.isEmpty()) {
                Toast.makeText(context, "Enter Name First", Toast.LENGTH_SHORT).show()
            } else {
                (listener ?: activity as Set).onSet(packName)
            }
        }

    }

    interface Set {
        fun onSet(name: String)
    }
}
