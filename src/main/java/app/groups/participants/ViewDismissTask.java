/*
 * Runnable that hides the next button on the fragment's data binding. The binding is fetched when
 * run, so it must still exist at that moment.
 */
package app.groups.participants;

import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment;

/**
 * Hides the next button held by the fragment's binding.
 */
public final class ViewDismissTask implements Runnable {

    public final NewAddParticipantsFragment fragment;

    public ViewDismissTask(NewAddParticipantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getViewDataBinding().fabNext.hide();
    }
}
