/*
 * Each KYC screen object carries one fixed route string.
 */
package kyc

sealed class KycRoute(val route: String) {

    data object StepsInfoScreen : KycRoute("kyc_steps")

    data object CurrentIdVerificationDetailsScreen : KycRoute("current_id_verification_details")
}
