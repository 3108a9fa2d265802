package app.forward;

import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment;

/**
 * Rebuilds the contact list's letter index once the list's height has changed (the row of chosen
 * chats was shown or hidden).
 */
public final class ForwardBindingRefreshTask implements Runnable {
    public final NewForwardListFragment fragment;

    public ForwardBindingRefreshTask(NewForwardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.getViewDataBinding().contactsList.buildSectionIndex();
    }
}
