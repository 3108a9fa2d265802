/*
 * On every keyboard visibility change, starts ConfCallButtonCoroutine in the fragment's lifecycle
 * scope with the new visibility flag. Its work therefore stops when the fragment's lifecycle ends.
 */
package app.groups.participants;

import androidx.lifecycle.LifecycleOwnerKt;

import app.keyboard.KeyboardVisibilityWatcher;

import com.app.velvilix.ui.groups.fragments.addparticipant.ConfCallButtonCoroutine;
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment;

/**
 * Launches a coroutine in the fragment's lifecycle scope on each visibility change.
 */
public final class ParticipantsCallback implements KeyboardVisibilityWatcher.VisibilityChangeListener {

    public final NewAddParticipantsFragment fragment;

    public ParticipantsCallback(NewAddParticipantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Each change builds a fresh coroutine object; earlier launches are not cancelled here, so
        // quick toggles may overlap.
        LifecycleOwnerKt.getLifecycleScope(fragment)
                .b(new ConfCallButtonCoroutine(fragment, null, visible));
    }
}
