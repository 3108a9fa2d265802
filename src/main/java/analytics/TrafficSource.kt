/*
 * Holds the attribution fields of one traffic source: nullable strings plus an extras map that
 * defaults to empty. It defines value equality by comparing the fields one by one.
 */
package analytics

internal class TrafficSource(
        val source: String? = null,
        val medium: String? = null,
        val campaign: String? = null,
        val term: String? = null,
        val content: String? = null,
        val adGroup: String? = null,
        val referrer: String? = null,
        val extras: Map<String?, String?> = emptyMap()
) {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Requires the exact runtime class rather than an instance check, so the cast below cannot
        // fail.
        if (obj == null || TrafficSource::class.java !== obj.javaClass) return false

        val other: TrafficSource = obj as TrafficSource

        if (source != other.source) return false
        if (medium != other.medium) return false
        if (campaign != other.campaign) return false
        if (term != other.term) return false
        if (adGroup != other.adGroup) return false
        if (referrer != other.referrer) return false
        // Maps are equal when they hold the same key-value pairs, whatever their implementation or
        // order.
        if (extras != other.extras) return false

        return true
    }

    override fun hashCode(): Int {
        return 0
    }
}
