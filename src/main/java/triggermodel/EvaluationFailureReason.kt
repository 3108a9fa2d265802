package triggermodel

/**
 * Why the evaluation of trigger campaigns failed, as logged by the evaluator.
 */
enum class EvaluationFailureReason {
    CAMPAIGN_EXPIRED,
    SECONDARY_PATH_EXPIRED
}
