package app.evaluation

import sdk.internal.model.SdkInstance2

class LazyDeviceGetter<T> : () -> T {

    private val kind: Int
    private val payload: Any

    // The second argument is not kept.
    constructor(kind: Int, source: Any?, payload: Any) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * The payload type must match kind. 0 needs an EvaluationContext and 1 needs an
     * SdkInstance2. Other kinds only format the payload into text.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when(kind) {
            0 -> {
                StateHolder((payload as EvaluationContext).campaignRepository.getAll())
            }
            1 -> {
                "Core_EnvironmentHandler setupEnvironment() : Current Environment: " +
                    (payload as SdkInstance2).initConfig.environmentConfig.environment
            }
            else -> {
                "AlteDor_1.3.2_CampaignHandler removeNonActiveCampaign() : " + payload
            }
        } as T
    }

    /**
     * Shortcut for kind 0 with the context as the payload.
     */
    constructor(owner: EvaluationContext) {
        this.kind = 0
        this.payload = owner
    }
}
