// Stand-in for the Croppy image-crop library (not served here): crops the centre square.
package com.lyrebirdstudio.croppylib

import android.app.Activity
import android.content.Intent
import com.lyrebirdstudio.croppylib.main.CropRequest

object Croppy {
    fun start(activity: Activity, cropRequest: CropRequest) {
        when (cropRequest) {
            is CropRequest.Auto -> activity.startActivityForResult(
                Intent(activity, CroppyActivity::class.java).setData(cropRequest.sourceUri),
                cropRequest.requestCode
            )
        }
    }
}
