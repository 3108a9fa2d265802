// Stand-in for the card-payment (Frames) SDK's CardScheme, which no registry serves here: the card
// network a stored card belongs to (only the member the app calls).
package com.garvatro.base.model

enum class CardScheme {
    VISA,
    MASTERCARD,
    AMERICAN_EXPRESS,
    UNKNOWN;

    companion object {
        /** The scheme whose name matches [cardSchemeValue], ignoring case; UNKNOWN for any other. */
        fun fromString(cardSchemeValue: String): CardScheme =
            values().firstOrNull { it.name.equals(cardSchemeValue, ignoreCase = true) } ?: UNKNOWN
    }
}
