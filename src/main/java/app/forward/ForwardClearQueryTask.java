/*
 * Reloads the contact list when it runs while the search query is empty.
 */
package app.forward;

import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment;

public final class ForwardClearQueryTask implements Runnable {
    public final NewForwardListFragment fragment;

    public ForwardClearQueryTask(NewForwardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        NewForwardListFragment host = this.fragment;
        // A non-empty query leaves the current list as it is.
        if (host.getSearchQuery().length() == 0) {
            host.loadContacts();
        }
    }
}
