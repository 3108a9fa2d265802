/*
 * Pairs one phone number with one jidObject string, both defaulting to empty.
 */
package contacts

import app.util4.empty

data class NumberAndJidItem(
    val phoneNumber: String = String.empty(),
    val jidObject: String = ""
)
