/*
 * Task that reloads contacts on the given create-chat fragment, but only while its search query is
 * empty.
 */
package app.createchat.listeners;

import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment;

public final class ChatNameCheckRunnable implements Runnable {
    public final CreateChatItemFragment fragment;

    public ChatNameCheckRunnable(CreateChatItemFragment createChatItemFragment) {
        this.fragment = createChatItemFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CreateChatItemFragment createChatItemFragment = this.fragment;
        // The isAdded check keeps the load off a fragment not attached to an activity; a non-empty
        // query leaves the current results alone.
        if (createChatItemFragment.getSearchQuery().length() == 0 && createChatItemFragment.isAdded()) {
            createChatItemFragment.loadContacts();
        }
    }
}
