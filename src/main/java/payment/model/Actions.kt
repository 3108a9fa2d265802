package payment.model

/**
 * The "href" key of the "actions" link; never read here since the field is private.
 */
data class Actions(
    @In.b_2("href") private val href: String
)
