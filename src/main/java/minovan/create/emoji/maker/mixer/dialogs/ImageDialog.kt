package minovan.create.emoji.maker.mixer.dialogs

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import java.io.File
import minovan.create.emoji.maker.mixer.R
import minovan.create.emoji.maker.mixer.databases.CreateDatabase

/**
 * Shows one sticker of a pack large. Delete removes its row and lowers the pack's count; the
 * pack screen's LiveData then redraws. Both values are kept in the arguments, so a dialog that
 * the system recreates still has them.
 */
class ImageDialog() : DialogFragment() {
    constructor(packName: String, iconPath: String) : this() {
        arguments = Bundle().apply { putString("packName", packName); putString("iconPath", iconPath) }
    }
    private val packName get() = requireArguments().getString("packName")!!
    private val iconPath get() = requireArguments().getString("iconPath")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.image_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.image).setImageURI(Uri.fromFile(File(iconPath)))
        view.findViewById<Button>(R.id.close).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.delete).setOnClickListener {
            val db = CreateDatabase.getInstance(requireContext())
            db.packDetailsDao().deleteWithPack(iconPath)
            db.packDao().deleteWithPack(packName)
            dismiss()
        }
    }
}
