/*
 * Holds one decoded barcode's text and format label, plus an optional camera frame kept both as a
 * Bitmap and as PNG bytes with its size. Parceling writes and reads only code and type, so a copy
 * rebuilt through CREATOR has no image, zero width and height, and unset bytes.
 */
package com.bridabex.subtemp.utilities.barcodescanner

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import java.io.ByteArrayOutputStream

class BarcodeData(var code: String?, var type: String?) : Parcelable {

    var nativeScannerImage: Bitmap? = null
    /**
     * Assigned only when the three-argument constructor gets a non-null bitmap; reading it
     * otherwise throws.
     */
    lateinit var nativeScannerImageBytes: ByteArray
    var width = 0
    var height = 0

    /**
     * Matches by substring, so a label such as "code 128" or "ITF" returns true; a null type
     * throws.
     */
    fun isGS1Type(): Boolean {
        return type!!.contains("GS1") || type!!.contains("128") || type!!.contains("ITF")
    }

    constructor(code: String?, type: String?, nativeScannerImage: Bitmap?) : this(code, type) {
        nativeScannerImage?.let {
            this.nativeScannerImage = it
            width = it.width
            height = it.height
            val stream = ByteArrayOutputStream()
            it.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val byteArray = stream.toByteArray()
            nativeScannerImageBytes = byteArray
        }
    }

    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeData> = object : Parcelable.Creator<BarcodeData> {
            override fun createFromParcel(parcel: Parcel): BarcodeData {
                return BarcodeData(parcel)
            }

            override fun newArray(size: Int): Array<BarcodeData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }
}
