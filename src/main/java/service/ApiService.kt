package service

/**
 * The service that resends a KYC invitation. Its server path is not in the tree, so the method
 * carries no HTTP annotation and Retrofit refuses the call with its own error.
 */
interface ApiService {
    suspend fun resendInvite(): String
}
