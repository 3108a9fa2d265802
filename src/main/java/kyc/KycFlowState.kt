/*
 * A closed set of six singleton KYC flow states, so a when over them can be exhaustive.
 */
package kyc

sealed class KycFlowState {

    object KycStateStart : KycFlowState()

    object KycStateSubmitted : KycFlowState()

    object KycStateVerified : KycFlowState()

    object KycStateRejected : KycFlowState()

    object KycStateExpired : KycFlowState()

    object KycStateIdle : KycFlowState()
}
