/*
 * Keeps the profile screen's dependencies and exposes five MutableSharedFlow streams of Resource
 * values, one each for profile, profile update, user info, user info update and image upload. Each
 * inner collector subclasses WalletApiCallback. Its a override turns an ApiError into an error
 * Resource. Its b override casts the value to String, decrypts it with aesgcmEncryption and parses
 * the plain text with Gson into the type captured by a TypeToken subclass. It then emits success
 * or error on its own flow, depending on the response's status. The profile and image collectors
 * also write fields into SdkPreferenceManager before emitting success.
 */
package profile

import androidx.work.WalletApiCallback

import app.lean.bank.BaseViewModel

import com.core.util.SdkPreferenceManager
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.MutableSharedFlow

import app.network.format
import app.util4.simpleTagName

import app.account.model.ImageResponse
import model.UpdateProfileResponse
import model.UserInfoResponse
import app.account.model.UserProfileResponse

import app.network.ApiException as ApiError
import api.ApiResponse

import app.ui2.Resource

import app.crypto2.AesGcmEncryption

import app.session2.SessionExpiryHandler as SessionManager

import datasource.AvatarUploadSource as UploadImageUseCase
import datasource.ResetSource as UserInfoUseCase
import datasource.UploadRequestSource as UpdateProfileUseCase

import usecase.DeleteAccountUseCase
import usecase.GetDeleteAccountReasonsUseCase

public class ProfileViewModel(
    updateProfileUseCase: UpdateProfileUseCase,
    uploadImageUseCase: UploadImageUseCase,
    userInfoUseCase: UserInfoUseCase,
    preferenceManager: SdkPreferenceManager,
    aesgcmEncryption: AesGcmEncryption,
    sessionManager: SessionManager,
    getDeleteAccountReasonsUseCase: GetDeleteAccountReasonsUseCase,
    deleteAccountUseCase: DeleteAccountUseCase
) : BaseViewModel() {
    @JvmField
    public val updateProfileUseCase: UpdateProfileUseCase = updateProfileUseCase
    @JvmField
    public val uploadImageUseCase: UploadImageUseCase = uploadImageUseCase
    @JvmField
    public val userInfoUseCase: UserInfoUseCase = userInfoUseCase
    @JvmField
    public val preferenceManager: SdkPreferenceManager = preferenceManager
    /**
     * The field is typed nullable although the constructor argument is not. Every collector calls
     * decrypt through ?. and passes an empty string to the parser when the result is null.
     */
    @JvmField
    public val aesgcmEncryption: AesGcmEncryption? = aesgcmEncryption
    @JvmField
    public val getDeleteAccountReasonsUseCase: GetDeleteAccountReasonsUseCase = getDeleteAccountReasonsUseCase
    @JvmField
    public val deleteAccountUseCase: DeleteAccountUseCase = deleteAccountUseCase
    /**
     * Built with default arguments, so there is no replay and no buffer. emit suspends until every
     * current subscriber has taken the value, and a value emitted while nobody collects is
     * dropped, so the screen must already be collecting when a response arrives.
     */
    @JvmField
    public val profileState: MutableSharedFlow<Resource<*>> = MutableSharedFlow()
    /**
     * This is the same object as profileState, so emitting or collecting through either name uses
     * one stream. Each other *Flow field pairs with its state field in the same way.
     */
    @JvmField
    public val profileStateFlow: MutableSharedFlow<Resource<*>> = profileState
    @JvmField
    public val userInfoUpdateState: MutableSharedFlow<Resource<*>> = MutableSharedFlow()
    @JvmField
    public val userInfoUpdateStateFlow: MutableSharedFlow<Resource<*>> = userInfoUpdateState
    @JvmField
    public val imageUploadState: MutableSharedFlow<Resource<*>> = MutableSharedFlow()
    @JvmField
    public val imageUploadStateFlow: MutableSharedFlow<Resource<*>> = imageUploadState
    @JvmField
    public val userInfoState: MutableSharedFlow<Resource<*>> = MutableSharedFlow()
    @JvmField
    public val userInfoStateFlow: MutableSharedFlow<Resource<*>> = userInfoState
    @JvmField
    public val updateProfileState: MutableSharedFlow<Resource<*>> = MutableSharedFlow()
    @JvmField
    public val updateProfileStateFlow: MutableSharedFlow<Resource<*>> = updateProfileState

    /**
     * Declared inner so its overrides can reach the outer view model's flows, preferences and
     * aesgcmEncryption.
     */
    @Instrumented
    public inner class UpdateProfileCollector : WalletApiCallback() {
        override suspend fun a(error: ApiError) {
            // The ApiError's errorMessage() becomes the error Resource on updateProfileState.
            updateProfileState.emit(Resource.createError<Any?>(error.errorMessage()))
        }

        override suspend fun b(value: Any?) {
            // The value must be the encrypted response body as a String; any other value makes
            // this cast throw.
            val response = value as String
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            // The result is held as ApiResponse because only status and message are read from it.
            val updateProfileResponse: ApiResponse = GsonInstrumentation.fromJson<Any>(
                format(response.simpleTagName(), decrypted), decrypted,
                UpdateProfileResponseType().type
            ) as UpdateProfileResponse
            val state = updateProfileState
            // When status is true, the whole response is emitted as SuccessResource. When it is
            // false, the server's message is emitted as an error.
            if (updateProfileResponse.status) {
                state.emit(Resource.SuccessResource(updateProfileResponse))
            } else {
                state.emit(Resource.createError<Any?>(updateProfileResponse.message))
            }
        }
    }

    @Instrumented
    public inner class UserInfoCollector : WalletApiCallback() {
        override suspend fun a(error: ApiError) {
            userInfoState.emit(Resource.createError<Any?>(error.errorMessage()))
        }

        override suspend fun b(value: Any?) {
            val response = value as String
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            // The same decrypt-then-parse steps as above, with UserInfoResponseType as the target;
            // nothing is written to preferences for this response.
            val userInfoResponse: ApiResponse = GsonInstrumentation.fromJson<Any>(
                format(response.simpleTagName(), decrypted), decrypted,
                UserInfoResponseType().type
            ) as UserInfoResponse
            val state = userInfoState
            if (userInfoResponse.status) {
                state.emit(Resource.SuccessResource(userInfoResponse))
            } else {
                state.emit(Resource.createError<Any?>(userInfoResponse.message))
            }
        }
    }

    @Instrumented
    public inner class ProfileCollector : WalletApiCallback() {
        override suspend fun a(error: ApiError) {
            profileState.emit(Resource.createError<Any?>(error.errorMessage()))
        }

        override suspend fun b(value: Any?) {
            val response = value as String
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            val tag = response.simpleTagName()
            val profileResponse = GsonInstrumentation.fromJson<Any>(
                format(tag, decrypted), decrypted,
                ProfileResponseType().type
            ) as UserProfileResponse
            val state = profileState
            if (profileResponse.status) {
                // result is only read when status is true. All preference writes below are issued
                // before the success Resource is emitted.
                val profile = profileResponse.result
                val preferences = preferenceManager
                // nickname, name, nationality, qrCodeLink and the KYC and user type texts are
                // stored as empty strings when null. id, profileImage, phoneNumber and qrCode are
                // passed through unchanged.
                preferences.setUserNickName(profile.nickname ?: "")
                preferences.setSecureString("user_name", profile.name.orEmpty())
                preferences.setSecureString("logged_in_user_id", profile.id)
                preferences.setSecureString("user_image_url", profile.profileImage)
                preferences.setSecureString("locale_nationality", profile.nationality ?: "")
                preferences.setSecureString("user_phone_number", profile.phoneNumber)
                // userId is written under both logged_in_user_id and velvilix_pay_id, so both keys
                // always hold the same value.
                preferences.setSecureString("velvilix_pay_id", profile.id)
                preferences.setBooleanPref("notification_enabled", profile.notificationEnabled)
                preferences.setSecureString("qr_code_string", profile.qrCode)
                preferences.setSecureString("qr_code_link", profile.qrCodeLink ?: "")
                preferences.setPinVerified(profile.isPinConfigured)
                preferences.setBooleanPref("is_kyc_required", profile.isKycRequired)
                // The kycStatus text is stored under the is_kyc_expired key as it stands.
                preferences.setSecureString("is_kyc_expired", profile.kycStatus ?: "")
                preferences.setSecureString("cp_kyc_message", profile.kycMessage ?: "")
                preferences.setSecureString("cp_user_type", profile.userType ?: "")
                // When userDeleteRequest is missing, this key is set to false.
                preferences.setBooleanPref("deletion_in_progress", profile.userDeleteRequest?.inProgress ?: false)
                // When the message is null, or userDeleteRequest is missing, toString() stores the
                // text null rather than an empty string.
                preferences.setSecureString("deletion_in_progress_message", profile.userDeleteRequest?.message.toString())
                state.emit(Resource.SuccessResource(profileResponse))
            } else {
                state.emit(Resource.createError<Any?>(profileResponse.message))
            }
        }
    }

    @Instrumented
    public inner class UserInfoUpdateCollector : WalletApiCallback() {
        override suspend fun a(error: ApiError) {
            userInfoUpdateState.emit(Resource.createError<Any?>(error.errorMessage()))
        }

        override suspend fun b(value: Any?) {
            val response = value as String
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            val updateResponse = GsonInstrumentation.fromJson<Any>(
                format(response.simpleTagName(), decrypted), decrypted,
                UserInfoUpdateResponseType().type
            ) as ApiResponse
            val state = userInfoUpdateState
            if (updateResponse.status) {
                // This flag is only ever set to true here, so a failed update leaves any earlier
                // value in place.
                preferenceManager.setBooleanPref("is_user_info_updated", true)
                state.emit(Resource.SuccessResource(updateResponse))
            } else {
                state.emit(Resource.createError<Any?>(updateResponse.message))
            }
        }
    }

    @Instrumented
    public inner class ImageUploadCollector : WalletApiCallback() {
        override suspend fun a(error: ApiError) {
            imageUploadState.emit(Resource.createError<Any?>(error.errorMessage()))
        }

        override suspend fun b(value: Any?) {
            val response = value as String
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            val imageResponse = GsonInstrumentation.fromJson<Any>(
                format(response.simpleTagName(), decrypted), decrypted,
                ImageResponseType().type
            ) as ImageResponse
            val state = imageUploadState
            if (imageResponse.status) {
                // A null uri becomes an empty string, so a success without a URI overwrites the
                // stored image URL with empty text.
                val imageUrl = imageResponse.result.uri.orEmpty()
                // ProfileCollector writes this same key from profileImage, so whichever success is
                // handled last decides the stored URL.
                preferenceManager.setSecureString("user_image_url", imageUrl)
                state.emit(Resource.SuccessResource(imageResponse))
            } else {
                state.emit(Resource.createError<Any?>(imageResponse.message))
            }
        }
    }
}
