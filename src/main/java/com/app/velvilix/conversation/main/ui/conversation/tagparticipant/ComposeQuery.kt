/*
 * Models a compose query: NoQuery carries empty text, Tag carries the typed text.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant

import app.util4.EMPTY

sealed class ComposeQuery(val query: String) {
    class NoQuery : ComposeQuery(String.EMPTY)

    class Tag(query: String) : ComposeQuery(query)
}
