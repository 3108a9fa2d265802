package payment.model

/**
 * Only "redirect" is public; "actions" and "self" are parsed but kept private.
 */
data class Links(
    @In.b_2("actions") private val actions: Actions,
    @In.b_2("redirect") val redirect: Redirect,
    @In.b_2("self") private val self: Redirect
)
