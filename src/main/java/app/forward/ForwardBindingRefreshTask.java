package app.forward;

import app.ui.binding.ForwardListBinding;

import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment;

/**
 * Refreshes the content view of the forward list binding.
 */
public final class ForwardBindingRefreshTask implements Runnable {
    public final NewForwardListFragment fragment;

    public ForwardBindingRefreshTask(NewForwardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((ForwardListBinding) this.fragment.getViewDataBinding()).contentView.refresh();
    }
}
