/*
 * Value key made of an owner, an optional label and a kind, with equality and hashing over all
 * three.
 */
package app.media

import graphics.ChatKind
import graphics.ChatOwner

class ChatKey(
    val owner: ChatOwner,
    val label: String?,
    val kind: ChatKind
) : KeyBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is ChatKey &&
            owner == other.owner &&
            label == other.label &&
            kind == other.kind
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        // A null label contributes 0, so two keys with null labels and the same owner and kind
        // hash and compare equal.
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + kind.hashCode()
        return result
    }
}
