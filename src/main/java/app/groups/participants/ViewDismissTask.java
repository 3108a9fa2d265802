package app.groups.participants;

import app.ui.binding.AddParticipantsBinding;

import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment;

/**
 * Dismisses the panel held by the fragment's binding.
 */
public final class ViewDismissTask implements Runnable {

    public final NewAddParticipantsFragment fragment;

    public ViewDismissTask(NewAddParticipantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((AddParticipantsBinding) fragment.getViewDataBinding()).panel.dismiss();
    }
}
