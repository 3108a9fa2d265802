package payment.model

/**
 * "3ds" is not a legal Kotlin name, so the annotation maps it to threeDs.
 */
data class Response(
    @In.b_2("3ds") private val threeDs: Ds,
    @In.b_2("_links") val links: Links,
    @In.b_2("id") private val id: String,
    @In.b_2("status") private val status: String
)
