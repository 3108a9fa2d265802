package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji

import com.app.velvilix.base.AlertPresenter

interface EmojiViewNavigator : AlertPresenter {

    /**
     * Gets one emoji list per category, in the order the ViewModel builds.
     */
    fun setEmojiList(emojis: MutableList<List<String>>)

    /** The keyboard shows no progress of its own for the emoji lists. */
    override fun setProgressVisibility(visibility: Int) = Unit
}
