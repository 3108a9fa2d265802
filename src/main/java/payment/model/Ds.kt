package payment.model

/**
 * Parsed from the "3ds" object; both fields are private and unread here.
 */
data class Ds(
    @In.b_2("downgraded") private val downgraded: Boolean,
    @In.b_2("enrolled") private val enrolled: String
)
