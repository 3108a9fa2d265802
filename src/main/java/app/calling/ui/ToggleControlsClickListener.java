package app.calling.ui;

import app.ui.binding.FragmentAudioCallBinding;

import android.view.View;

import com.app.velvilix.ui.calling.audio.AudioCallFragment;

public final class ToggleControlsClickListener implements View.OnClickListener {
    public final AudioCallFragment fragment;
    public final boolean onHold;

    public ToggleControlsClickListener(AudioCallFragment fragment, boolean onHold) {
        this.fragment = fragment;
        this.onHold = onHold;
    }

    @Override
    public final void onClick(View view) {
        AudioCallFragment fragment = this.fragment;
        // Visibility 0 is View.VISIBLE; an open panel is hidden, otherwise it is shown.
        if (((FragmentAudioCallBinding) fragment.getViewDataBinding()).optionContainer.getVisibility() == 0) {
            fragment.hideOptions();
        } else {
            // The hold flag is fixed when the listener is created, not read at click time.
            fragment.showOptionContainer(this.onHold);
        }
    }
}
