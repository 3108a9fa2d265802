/*
 * Returns, on each call, a value chosen by kind and cast unchecked to T: kind 0 wraps all
 * campaigns from the context's repository in a NetworkSnapshot, while other kinds build text that
 * ends with the payload.
 */
package app.evaluation

import java.io.Serializable

class CampaignLogTask<T> : () -> T {

    private val kind: Int
    private val payload: Any

    constructor(owner: EvaluationContext) {
        this.kind = 0
        this.payload = owner
    }

    /**
     * Because of erasure, the cast to T cannot fail here. A T other than NetworkSnapshot for kind
     * 0, or other than String for the other kinds, throws ClassCastException where the caller uses
     * the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when(kind) {
            0 -> {
                val network_snapshot = (payload as EvaluationContext).campaignRepository.getAll()
                return NetworkSnapshot(network_snapshot) as T
            }
            1 -> {
                "Core_EnvironmentHandler setupEnvironment() : Saved Environment: " + payload
            }
            else -> {
                "AlteDor_1.3.2_CampaignHandler removeNonActiveCampaign() : non-active campaigns " + payload
            }
        } as T
    }

    // The first argument is not kept.
    constructor(source: Any?, payload: Serializable, kind: Int) {
        this.kind = kind
        this.payload = payload
    }
}
