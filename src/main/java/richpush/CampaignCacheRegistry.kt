/*
 * Keeps one process-wide mutable map from string keys to Bundles, in insertion order.
 */
package richpush

import android.os.Bundle

object CampaignCacheRegistry {
    val campaignCache = mutableMapOf<String, Bundle>()
}
