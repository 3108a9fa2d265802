package app.repository

import app.conference.BaseResponse
import app.dto.AdminGenerateOtpRequest
import app.dto.UserFeedbackRequest
import app.model.profile.UserProfileRequest

/**
 * The account endpoints the settings, profile and feedback use cases (app.usecase4) call; every
 * call answers with the backend's code/message response.
 */
interface AccountRepository {
    /** Logs this device out, naming its OMEMO device id and its primary resource. */
    suspend fun logout(omemoDeviceId: String, primaryResourceId: String): BaseResponse

    /** Logs out without further parameters. */
    suspend fun call(): BaseResponse

    suspend fun fetch(): BaseResponse

    suspend fun generateAdminOtp(request: AdminGenerateOtpRequest): BaseResponse

    suspend fun sendUserFeedback(request: UserFeedbackRequest): BaseResponse

    suspend fun deleteProfileImage(jid: String, imageUrl: String): BaseResponse

    suspend fun userProfile(request: UserProfileRequest): BaseResponse
}
