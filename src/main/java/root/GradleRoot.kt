package root

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Path

/**
 * The remittance server's calls that the app.delivery use cases make through GradleSetup.fgRoot:
 * each request goes out already encrypted to a String by RequestMapper, and the raw encrypted
 * response body comes back. Their server paths are not in the tree, so the methods carry no HTTP
 * annotation and Retrofit refuses a call with its own error; the calls of the exchange rate and beneficiaries
 * screens (reloadRemittances, startRemittance, getPayoutModels, createRemittance), the beneficiaries of a started remittance
 * (getDeliveryOptions), the check of the one picked for it (getBeneficiary), the confirmation's payment (createPayment, and
 * confirmPayment once it is paid)
 * the receipt's (getRemittanceById, and its resend, getRemittanceDetails) and a new beneficiary's (its countries,
 * clearDraftRemittances; its fields, updateBeneficiaryFieldValue; its add, updateBeneficiaryFields) go to their member's name, a placeholder
 * for the server's real path; an id goes as the body or a path segment.
 */
interface GradleRoot {
    @GET("clearDraftRemittances")
    suspend fun clearDraftRemittances(): String

    @POST("confirmPayment/{remittanceId}")
    suspend fun confirmPayment(@Body request: String, @Path("remittanceId") remittanceId: String): String

    suspend fun confirmRemittance(request: String): String

    @POST("createPayment/{remittanceId}/{beneficiaryId}")
    suspend fun createPayment(@Body request: String, @Path("remittanceId") remittanceId: String, @Path("beneficiaryId") beneficiaryId: String): String

    @POST("createRemittance")
    suspend fun createRemittance(@Body request: String): String

    suspend fun deleteBeneficiaries(request: String): String

    suspend fun getAllBanks(): String

    suspend fun getBank(request: String): String

    suspend fun getBankDetail(request: String): String

    @POST("getBeneficiary/{remittanceId}")
    suspend fun getBeneficiary(@Path("remittanceId") remittanceId: String, @Body beneficiaryId: String): String

    suspend fun getBranch(request: String): String

    suspend fun getCity(request: String): String

    suspend fun getState(request: String): String

    suspend fun searchBanks(request: String): String

    @GET("getPayoutModels")
    suspend fun getPayoutModels(): String

    @POST("getDeliveryOptions")
    suspend fun getDeliveryOptions(@Body request: String): String

    suspend fun setDeliveryOption(remittanceId: String, deliveryOption: String): String

    @POST("startRemittance")
    suspend fun startRemittance(@Body request: String): String

    suspend fun getRawResponse(request: String): ResponseBody

    @POST("getRemittanceById")
    suspend fun getRemittanceById(@Body remittanceId: String): String

    @POST("getRemittanceDetails")
    suspend fun getRemittanceDetails(@Body remittanceId: String): String

    suspend fun sendRequest(request: String): String

    @GET("reloadRemittances")
    suspend fun reloadRemittances(): String

    suspend fun submitRemittanceAdditionalFields(request: String, remittanceId: String): String

    suspend fun updateBeneficiaryAdditionalFields(request: String, beneficiaryId: String): String

    @POST("updateBeneficiaryFieldValue")
    suspend fun updateBeneficiaryFieldValue(@Body request: String, @Query("field") field: String?, @Query("value") value: String?): String

    @POST("updateBeneficiaryFields/{deliveryOptionId}")
    suspend fun updateBeneficiaryFields(@Body request: String, @Path("deliveryOptionId") deliveryOptionId: String): String
}
