package profile

import androidx.work.j_2

import app.lean.bank.BaseViewModel

import com.core.util.SdkPreferenceManager
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.MutableSharedFlow

import logging.LogTags

import app.account.model.ImageResponse
import model.UpdateProfileResponse
import model.UserInfoResponse
import app.account.model.UserProfileResponse

import app.api.ApiError
import api.ApiResponse

import app.ui2.Resource

import app.crypto2.AesGcmEncryption

import session.SessionManager

import usecase.DeleteAccountUseCase
import usecase.GetDeleteAccountReasonsUseCase
import usecase.UpdateProfileUseCase
import usecase.UploadImageUseCase
import usecase.UserInfoUseCase

import util.GsonProvider

/**
 * Each request has its own shared flow and its own collector, so results from one call never reach
 * the state of another.
 */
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
     * Nullable, so every collector decrypts with a safe call and falls back to an empty string
     * when this is null.
     */
    @JvmField
    public val aesgcmEncryption: AesGcmEncryption? = aesgcmEncryption
    @JvmField
    public val getDeleteAccountReasonsUseCase: GetDeleteAccountReasonsUseCase = getDeleteAccountReasonsUseCase
    @JvmField
    public val deleteAccountUseCase: DeleteAccountUseCase = deleteAccountUseCase
    /**
     * With no replay or buffer, emit suspends until every subscriber takes the value, and a screen
     * that subscribes later never sees earlier results.
     */
    @JvmField
    public val profileState: MutableSharedFlow<Resource<*>> = MutableSharedFlow()
    /**
     * This is the same instance as profileState, not a read-only view, so callers can emit into it
     * too.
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

    @Instrumented
    public inner class UpdateProfileCollector : j_2() {
        /**
         * Transport failures surface as an error Resource carrying the ApiError message, the same
         * shape as a status-false reply.
         */
        override suspend fun a(error: ApiError) {
            updateProfileState.emit(Resource.createError(error.errorMessage))
        }

        override suspend fun b(value: Any?) {
            val response = value as String
            // The raw reply is ciphertext; the empty-string fallback applies only when no
            // encryption instance was supplied.
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            // The static type is ApiResponse, so the status and message checks below read the base
            // fields.
            val updateProfileResponse: ApiResponse = GsonInstrumentation.fromJson(
                GsonProvider.provide(LogTags.of(response), decrypted), decrypted,
                UpdateProfileResponseType().type
            ) as UpdateProfileResponse
            val state = updateProfileState
            // A status of false turns the server message into an error Resource even when the
            // request itself went through.
            if (updateProfileResponse.status) {
                state.emit(Resource.SuccessResource(updateProfileResponse))
            } else {
                state.emit(Resource.createError(updateProfileResponse.message))
            }
        }
    }

    @Instrumented
    public inner class UserInfoCollector : j_2() {
        override suspend fun a(error: ApiError) {
            userInfoState.emit(Resource.createError(error.errorMessage))
        }

        override suspend fun b(value: Any?) {
            val response = value as String
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            val userInfoResponse: ApiResponse = GsonInstrumentation.fromJson(
                GsonProvider.provide(LogTags.of(response), decrypted), decrypted,
                UserInfoResponseType().type
            ) as UserInfoResponse
            val state = userInfoState
            if (userInfoResponse.status) {
                state.emit(Resource.SuccessResource(userInfoResponse))
            } else {
                state.emit(Resource.createError(userInfoResponse.message))
            }
        }
    }

    @Instrumented
    public inner class ProfileCollector : j_2() {
        override suspend fun a(error: ApiError) {
            profileState.emit(Resource.createError(error.errorMessage))
        }

        override suspend fun b(value: Any?) {
            val response = value as String
            // The same decrypt-then-parse order as the other collectors; parsing the raw reply
            // would fail.
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            val tag = LogTags.of(response)
            val profileResponse = GsonInstrumentation.fromJson(
                GsonProvider.provide(tag, decrypted), decrypted,
                ProfileResponseType().type
            ) as UserProfileResponse
            val state = profileState
            // Preferences are written only on success; a failed reply leaves the previously cached
            // profile untouched.
            if (profileResponse.status) {
                val profile = profileResponse.data
                val preferences = preferenceManager
                // Nullable fields are stored as an empty string, so readers see "" rather than a
                // missing key.
                preferences.setUserEmail(profile.email ?: "")
                preferences.putString("user_name", profile.userName)
                preferences.putString("logged_in_user_id", profile.userId)
                preferences.putString("user_image_url", profile.imageUrl)
                preferences.putString("locale_nationality", profile.nationality ?: "")
                preferences.putString("user_phone_number", profile.phone)
                // userId is written under both logged_in_user_id and velvilix_pay_id, so both keys
                // always hold the same value.
                preferences.putString("velvilix_pay_id", profile.userId)
                preferences.putBoolean("notification_enabled", profile.notificationEnabled)
                preferences.putString("qr_code_string", profile.qrCode)
                preferences.putString("qr_code_link", profile.qrCodeLink ?: "")
                preferences.setVerificationStatus(profile.verificationStatus)
                preferences.putBoolean("is_kyc_required", profile.isKycRequired)
                preferences.putString("is_kyc_expired", profile.kycExpired ?: "")
                preferences.putString("cp_kyc_message", profile.kycMessage ?: "")
                preferences.putString("cp_user_type", profile.userType ?: "")
                preferences.putBoolean("deletion_in_progress", profile.deletionStatus?.inProgress ?: false)
                // toString on a null message stores the literal text "null", not an empty string.
                preferences.putString("deletion_in_progress_message", profile.deletionStatus?.message.toString())
                // Emitted after every preference write, so a subscriber reacting to Success
                // already reads the new values.
                state.emit(Resource.SuccessResource(profileResponse))
            } else {
                state.emit(Resource.createError(profileResponse.message))
            }
        }
    }

    @Instrumented
    public inner class UserInfoUpdateCollector : j_2() {
        override suspend fun a(error: ApiError) {
            userInfoUpdateState.emit(Resource.createError(error.errorMessage))
        }

        override suspend fun b(value: Any?) {
            val response = value as String
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            val updateResponse = GsonInstrumentation.fromJson(
                GsonProvider.provide(LogTags.of(response), decrypted), decrypted,
                UserInfoUpdateResponseType().type
            ) as ApiResponse
            val state = userInfoUpdateState
            if (updateResponse.status) {
                // The flag is set only on success and nothing here clears it.
                preferenceManager.putBoolean("is_user_info_updated", true)
                state.emit(Resource.SuccessResource(updateResponse))
            } else {
                state.emit(Resource.createError(updateResponse.message))
            }
        }
    }

    @Instrumented
    public inner class ImageUploadCollector : j_2() {
        override suspend fun a(error: ApiError) {
            imageUploadState.emit(Resource.createError(error.errorMessage))
        }

        override suspend fun b(value: Any?) {
            val response = value as String
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            val imageResponse = GsonInstrumentation.fromJson(
                GsonProvider.provide(LogTags.of(response), decrypted), decrypted,
                ImageResponseType().type
            ) as ImageResponse
            val state = imageUploadState
            if (imageResponse.status) {
                // The new image URL overwrites the one cached by ProfileCollector, so both paths
                // share the user_image_url key.
                val imageUrl = imageResponse.data.imageUrl
                preferenceManager.putString("user_image_url", imageUrl)
                state.emit(Resource.SuccessResource(imageResponse))
            } else {
                state.emit(Resource.createError(imageResponse.message))
            }
        }
    }
}
