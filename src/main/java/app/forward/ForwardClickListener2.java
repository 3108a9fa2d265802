/*
 * Click handler shared by two screens, with its action chosen by the mode fixed at construction.
 * Mode 0 sends a back press through the forward list host activity's back dispatcher, and every
 * other mode dismisses a join bottom sheet.
 */
package app.forward;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.velvilix.ui.calling.conference.join_link.JoinNorneDexBottomSheetFragment;
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment;

public final class ForwardClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Fragment fragment;

    /**
     * Mode 0 expects a NewForwardListFragment. Any other mode expects a
     * JoinNorneDexBottomSheetFragment.
     */
    public ForwardClickListener2(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FragmentActivity activity = ((NewForwardListFragment) this.fragment).getActivity();
                if (activity != null) {
                    // Going through the OnBackPressedDispatcher runs any registered back callbacks
                    // before the activity's default back handling.
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
                return;
            // Any mode other than 0, not just 1, lands here.
            default:
                ((JoinNorneDexBottomSheetFragment) this.fragment).dismiss();
                return;
        }
    }
}
