/*
 * Click listener whose integer action selects both the fragment type it expects and what a click
 * does. Action 0 sends a back press to the audio call's navigator. Any other value forwards the
 * clicked view to a view-once audio fragment's play handler.
 */
package app.calling.ui;

import app.calling.screen.CallNavigator;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.velvilix.conversation.main.ui.conversation.ViewOnceAudioFragment;
import com.app.velvilix.ui.calling.audio.AudioCallFragment;

public final class BackClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public BackClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
       switch (action) {
           case 0:
               // Action 0 must have been paired with an AudioCallFragment at construction, or this
               // cast throws ClassCastException on click; with no navigator the click does
               // nothing.
               AudioCallFragment audioCallFragment = (AudioCallFragment) fragment;
               CallNavigator callNavigator = audioCallFragment.getCallViewModel().getNavigator();
               if (callNavigator != null) {
                   callNavigator.onBackPressed();
               }
               return;
           default:
               ViewOnceAudioFragment viewOnceAudioFragmentDialog = (ViewOnceAudioFragment) fragment;
               viewOnceAudioFragmentDialog.onPlayClick(view);
               return;
       }
    }
}
