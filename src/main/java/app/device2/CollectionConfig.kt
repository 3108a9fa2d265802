/*
 * Immutable settings holder with generated equality and copying; printing an instance gives empty
 * text instead of its field list.
 */
package app.device2

data class CollectionConfig(
    val provider: FooterBinding,
    val useCache: Boolean,
    val timeout: Long,
    val maxCount: Int,
    val retry: Int,
    val verbose: Boolean,
    val interval: Long,
    val batchSize: Int,
    val limit: Int,
    val enabled: Boolean
) {
    override fun toString(): String = ""
}
