// Stand-in for the Croppy image-crop library (not served here): crops the centre square.
package com.lyrebirdstudio.croppylib.main

import android.net.Uri

sealed class CropRequest {
    class Auto(val sourceUri: Uri, val requestCode: Int) : CropRequest()
}
