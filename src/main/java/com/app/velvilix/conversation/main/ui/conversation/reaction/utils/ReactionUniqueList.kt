package com.app.velvilix.conversation.main.ui.conversation.reaction.utils

/**
 * A list that holds each reaction once: adding an element equal to one already held (for a
 * MessageReaction, the same user on the same message) replaces the old one.
 */
class ReactionUniqueList<T> : ArrayList<T>() {

    override fun add(element: T): Boolean {
        remove(element)
        return super.add(element)
    }

    /** Also at a position (the own reaction put first): the one held before goes. */
    override fun add(index: Int, element: T) {
        remove(element)
        super.add(minOf(index, size), element)
    }

    override fun addAll(elements: Collection<T>): Boolean {
        elements.forEach { add(it) }
        return elements.isNotEmpty()
    }
}
