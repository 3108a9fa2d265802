/*
 * Carries one optional result string. Gson fills it from the JSON key "result", and it moves
 * between Android components as a Parcelable that holds only that string.
 */
package qrcode

import android.os.Parcel
import android.os.Parcelable
import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

data class QRCodeWebResponse(
    @SerializedName("result") val result: String? = null
) : BaseResponse(), Parcelable {
    /**
     * createFromParcel reads the single string that writeToParcel writes, so any added field must
     * be written and read in the same order.
     */
    private class QRCodeWebResponseCreator : Parcelable.Creator<QRCodeWebResponse> {
        @Override
        override fun createFromParcel(parcel: Parcel): QRCodeWebResponse {
            return QRCodeWebResponse(
                parcel.readString()
            )
        }

        @Override
        override fun newArray(size: Int): Array<QRCodeWebResponse?> {
            return arrayOfNulls(size)
        }
    }

    @Override
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
    }

    @Override
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for it when
         * rebuilding the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QRCodeWebResponse> = QRCodeWebResponseCreator()
    }
}
