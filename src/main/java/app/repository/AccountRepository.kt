package app.repository

import app.conference.BaseResponse
import app.dto.AdminGenerateOtpRequest
import app.dto.UserFeedbackRequest
import app.model.profile.UserProfileRequest
import app.model.profile.UserProfileResponse
import app.auth.otp.OtpVerificationResponse
import app.changenumber2.ChangeNumberOtpResendRequest
import app.changenumber2.ChangeNumberRequest
import app.changenumber2.ChangeNumberVerifyOtpRequest
import otp.OtpGenerateResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The account endpoints the settings, profile and feedback use cases (app.usecase4) call; every
 * call answers with the backend's code/message response.
 */
interface AccountRepository {
    /** Logs this device out, naming its OMEMO device id and its primary resource. */
    suspend fun logout(omemoDeviceId: String, primaryResourceId: String): BaseResponse

    /**
     * Logs out without further parameters (the account section's log out). The server's path is not in the tree:
     * the member's name stands for it.
     */
    @POST("call")
    suspend fun call(): BaseResponse

    /** Deletes this user's account (the delete account screen); the server's path is not in the tree: the member's name stands for it. */
    @DELETE("fetch")
    suspend fun fetch(): BaseResponse

    suspend fun generateAdminOtp(request: AdminGenerateOtpRequest): BaseResponse

    suspend fun sendUserFeedback(request: UserFeedbackRequest): BaseResponse

    /**
     * Removes the picture [imageUrl] of the user or group [jid] (the photo source sheet's delete). The server's path is
     * not in the tree: the member's name stands for it.
     */
    @POST("deleteProfileImage")
    suspend fun deleteProfileImage(@Query("jid") jid: String, @Query("imageUrl") imageUrl: String): BaseResponse

    /**
     * Saves the profile's name and about (NickNameViewModel, SetStatusViewModel); the answer carries the saved
     * profile. Its server path is not in the tree: the member's name stands in for it (a placeholder for the
     * server's real path).
     */
    @POST("userProfile")
    suspend fun userProfile(@Body request: UserProfileRequest): UserProfileResponse

    /** Asks for an OTP to the new number (change number) at [url]; answers like an OTP request. */
    @POST
    suspend fun requestChangeNumber(@Url url: String, @Body request: ChangeNumberRequest): OtpGenerateResponse

    suspend fun resendChangeNumberOtp(request: ChangeNumberOtpResendRequest): OtpGenerateResponse

    /** Verifies the new number's OTP at [url]; the answer carries the new session token. */
    @POST
    suspend fun verifyChangeNumberOtp(@Url url: String, @Body request: ChangeNumberVerifyOtpRequest): OtpVerificationResponse
}
