/*
 * Reacts to keyboard show and hide events by starting a coroutine on the forward list fragment's
 * lifecycle scope that updates the list for the new visibility.
 */
package app.forward;

import androidx.lifecycle.LifecycleOwnerKt;

import app.keyboard.KeyboardVisibilityWatcher;

import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment;

public final class ForwardPermissionCallback implements KeyboardVisibilityWatcher.VisibilityChangeListener {
    public final NewForwardListFragment fragment;

    public ForwardPermissionCallback(NewForwardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        NewForwardListFragment fragment = this.fragment;
        // launchWhenCreated holds the work until the fragment is at least CREATED, and the scope
        // cancels it when the fragment is destroyed.
        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenCreated(new ForwardListVisibilityUpdate(isVisible, fragment, null));
    }
}
