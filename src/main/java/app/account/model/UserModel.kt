/*
 * Holds a user's profile as Gson reads it from JSON: identity and contact fields, device data, QR
 * code and link, email, KYC and PIN flags, notification setting, status, notes, amount,
 * nationality, and nested KYC details, delete request and wallet. JSON keys match the property
 * names except QRCode and QRCodeLink, which map to qrCode and qrCodeLink. The class implements
 * Serializable so a profile can be handed on as a Java-serialized value, and it is the result
 * carried by UserProfileResponse.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import app.auth2.UserDeleteRequest
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor that Gson uses, so
 * keys missing from the JSON keep these defaults: empty strings, false, or null.
 */
data class UserModel (
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("countryCode")
    val countryCode: String = "",
    @SerializedName("phoneNumber")
    val phoneNumber: String = "",
    @SerializedName("emailAddress")
    val emailAddress: String = "",
    @SerializedName("profileImage")
    val profileImage: String = "",
    @SerializedName("deviceToken")
    val deviceToken: String = "",
    @SerializedName("deviceType")
    val deviceType: String = "",
    @SerializedName("QRCode")
    val qrCode: String = "",
    @SerializedName("QRCodeLink")
    val qrCodeLink: String? = null,
    @SerializedName("isEmailVerify")
    val isEmailVerify: Boolean = false,
    @SerializedName("isKycRequired")
    val isKycRequired: Boolean = false,
    @SerializedName("kycStatus")
    val kycStatus: String? = null,
    @SerializedName("kycMessage")
    val kycMessage: String? = null,
    @SerializedName("userType")
    val userType: String? = null,
    @SerializedName("isPinConfigured")
    val isPinConfigured: Boolean = false,
    @SerializedName("notificationEnabled")
    val notificationEnabled: Boolean = false,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("talbevoSessionId")
    val talbevoSessionId: String = "",
    @SerializedName("kycDetails")
    val kycDetails: KycDetails? = null,
    @SerializedName("notes")
    val notes: String = "",
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("nationality")
    val nationality: String? = null,
    @SerializedName("userDeleteRequest")
    val userDeleteRequest: UserDeleteRequest? = null,
    @SerializedName("wallet")
    val wallet: WalletResponse? = null
): Serializable
