/*
 * Click listener whose integer action selects the expected fragment type and the behaviour. Action
 * 0 works on an AudioCallFragment. When FeatureFlags reports availability, it checks the current
 * call session and either shows an on-hold toast or asks the hosting WebrtcCallActivity to
 * updateCallQuality. When the flag reports no availability, it refreshes the video button and
 * shows a services-unavailable toast. Any other action cancels a ReportContactDialogFragment.
 */
package app.calling.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.velvilix.conversation.main.calling.CallSession;
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragment;
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;
import com.app.velvilix.ui.calling.audio.AudioCallFragment;

import app.call.bridge.FeatureFlags;

import app.util4.AndroidContentUtilsKt;
import com.app.velvilix.R;

public final class FragmentActionClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public FragmentActionClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (FeatureFlags.INSTANCE.isAvailable()) {
                    AudioCallFragment audioCallFragment = (AudioCallFragment) fragment;
                    CallSession currentCallSession = audioCallFragment.getCallViewModel().getCurrentCallSession();
                    // With no current call session the click does nothing at all.
                    if (currentCallSession != null) {
                        if (currentCallSession.isCallOnHold()) {
                            // getActivity() returns null while the fragment is detached; the toast
                            // is then skipped instead of crashing.
                            FragmentActivity context = audioCallFragment.getActivity();
                            if (context != null) {
                                AndroidContentUtilsKt.showStringResToast(context, R.string.call_on_cant_while_call_is_on_hold);
                            }
                        } else {
                            FragmentActivity context = audioCallFragment.getActivity();
                            // The host activity must be a WebrtcCallActivity, or the cast on the
                            // next line throws ClassCastException.
                            if (context != null) {
                                ((WebrtcCallActivity) context).updateCallQuality(265, 2);
                            }
                        }
                    }
                } else {

                    // The video button is refreshed before the activity check, so it is updated
                    // even when the fragment is detached and no toast can be shown.
                    AudioCallFragment audioCallFragment = (AudioCallFragment) fragment;
                    audioCallFragment.updateVideoButton();

                    FragmentActivity context = audioCallFragment.getActivity();
                    if (context != null) {
                        AndroidContentUtilsKt.showStringResToast(context, R.string.google_services_unavailable);
                    }
                }
                break;
            default:
                // Any action other than 0 must have been paired with a ReportContactDialogFragment
                // when the listener was built.
                ReportContactDialogFragment reportContactDialogFragment = (ReportContactDialogFragment) fragment;
                reportContactDialogFragment.onCancelClicked();
                break;
        }
    }
}
