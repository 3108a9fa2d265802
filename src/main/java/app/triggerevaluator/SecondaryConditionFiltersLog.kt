/*
 * Builds the buildSecondaryTriggeredCondition() message from the held filters array, which prints
 * as "null" in the message when no filters were given.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.json.JSONArray

class SecondaryConditionFiltersLog(private val owner: CampaignPathManager, private val filters: JSONArray?) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager buildSecondaryTriggeredCondition() : filters = $filters"
}
