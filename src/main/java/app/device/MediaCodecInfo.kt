/*
 * Pairs a codec name with its list of capability strings.
 */
package app.device

data class MediaCodecInfo(
    val name: String,
    val capabilities: ArrayList<String>,
)
