/*
 * Click listener bound to one AudioCallFragment; every click calls the fragment's
 * toggleScreenShare, whichever view was clicked.
 */
package app.calling.ui;

import android.view.View;

import com.app.velvilix.ui.calling.audio.AudioCallFragment;

public final class AudioCallEndClickListener implements View.OnClickListener {
    public final AudioCallFragment fragment;

    public AudioCallEndClickListener(AudioCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.toggleScreenShare();
    }
}
