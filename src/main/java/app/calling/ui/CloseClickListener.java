/*
 * Click listener tied to one AudioCallFragment; each click calls the fragment's
 * handlePinVerification, whichever view was clicked.
 */
package app.calling.ui;

import android.view.View;

import com.app.velvilix.ui.calling.audio.AudioCallFragment;

public final class CloseClickListener implements View.OnClickListener {
    public final AudioCallFragment fragment;

    public CloseClickListener(AudioCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.handlePinVerification();
    }
}
