package app.calling.ui;

import app.ui.binding.FragmentAudioCallBinding;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.velvilix.conversation.main.ui.conversation.ViewOnceAudioFragment;
import com.app.velvilix.ui.calling.audio.AudioCallFragment;

/**
 * Action 0 forwards the click to the sixth avatar view; any other action resumes view-once audio.
 */
public final class PerformClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public PerformClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
         switch (action) {
             case 0:
                 ((FragmentAudioCallBinding) ((AudioCallFragment) fragment).getViewDataBinding()).endCallButton.performClick();
                 return;
             default:
                 ViewOnceAudioFragment viewOnceAudioFragmentDialog = (ViewOnceAudioFragment) fragment;
                 viewOnceAudioFragmentDialog.onResumeClick(view);
                 return;
         }
    }
}
