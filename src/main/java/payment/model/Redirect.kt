package payment.model

/**
 * Reused for both the "redirect" and "self" links, which share the same shape.
 */
data class Redirect(
    @In.b_2("href") val href: String
)
