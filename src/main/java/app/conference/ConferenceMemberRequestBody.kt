/*
 * Describes a member to add to a conference. Gson writes it as a JSON body with hyphenated keys,
 * and Android passes it between components as a Parcelable. The member id and avatar link may be
 * null; the other four fields may not. The parcel holds six fields in a fixed sequence, and
 * createFromParcel reads them back in that order. CreateConferenceRequest places several of these
 * records back to back in its own parcel.
 */
package app.conference

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class ConferenceMemberRequestBody(
    @SerializedName("member-id")
    var memberId: String?,
    @SerializedName("address-type")
    val addressType: AddressType,
    @SerializedName("address-value")
    val addressValue: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar-link")
    val avatarLink: String?,
    @SerializedName("role")
    val role: ConferenceMemberRole,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConferenceMemberRequestBody) return false

        if (memberId != other.memberId) return false
        if (addressType != other.addressType) return false
        if (addressValue != other.addressValue) return false
        if (name != other.name) return false
        if (avatarLink != other.avatarLink) return false
        if (role != other.role) return false

        return true
    }

    override fun hashCode(): Int {
        var result = memberId?.hashCode() ?: 0
        result = 31 * result + addressType.hashCode()
        result = 31 * result + addressValue.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (avatarLink?.hashCode() ?: 0)
        result = 31 * result + role.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConferenceMemberRequestBody(memberId=$memberId, addressType=$addressType, addressValue=$addressValue, name=$name, avatar=$avatarLink, role=$role)"
    }

    /**
     * The order is member id, address type, address value, name, avatar link, role. writeString
     * accepts null, so the two nullable fields come back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(memberId)
        addressType.writeToParcel(dest, flags)
        dest.writeString(addressValue)
        dest.writeString(name)
        dest.writeString(avatarLink)
        role.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ConferenceMemberRequestBody> {
        override fun createFromParcel(parcel: Parcel): ConferenceMemberRequestBody {
            // Arguments are evaluated left to right, matching the write order. Only the two
            // nullable strings are read without !!, so a null where the address value or name is
            // expected throws.
            return ConferenceMemberRequestBody(
                parcel.readString(),
                AddressType.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                ConferenceMemberRole.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ConferenceMemberRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
