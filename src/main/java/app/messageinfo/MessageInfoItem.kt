/*
 * Row model for message info: a view type and text define identity, while the related message,
 * user, label, detail, expanded flag and status are mutable display state.
 */
package app.messageinfo

import app.util4.empty
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MucOptions

class MessageInfoItem(
    @JvmField
    val viewType: Int = 3,
    @JvmField
    val message: String = String.empty(),
) {

    @JvmField
    var relatedMessage: Message? = null

    @JvmField
    var expanded = false

    @JvmField
    var user: MucOptions.User? = null

    /**
     * Holds a Status ordinal, starting at PENDING, which is 0.
     */
    var status: Int = Status.PENDING.ordinal

    @JvmField
    var label: String = String.empty()

    @JvmField
    var detail: String = ""

    fun setLabel(label: String) {
        this.label = label
    }

    enum class Status {
        PENDING,
        SENT,
        SENT_DELIVERED,
        SENT_DISPLAYED,
        SENT_OPENED,
        SENT_PLAYED,
        ;
    }


    /**
     * Equality and hashCode use only viewType and message, so items that differ only in status or
     * label compare equal.
     */
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is MessageInfoItem -> false
            viewType != other.viewType -> false
            message != other.message -> false
            else -> true
        }

    override fun hashCode(): Int =
        31 * viewType.hashCode() + message.hashCode()

    override fun toString(): String {
        return "MessageInfoItem(viewType=$viewType, message=$message)"
    }
}
