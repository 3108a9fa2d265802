/*
 * Runs one of two actions on a fragment, chosen by mode. Mode 0 dismisses the group info screen's
 * loading dialog when one exists; any other mode returns three localized strings read from a group
 * media fragment.
 */
package app.chat.admin;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.app.velvilix.base.BaseFragment;
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment;
import com.app.velvilix.ui.chat.fragments.groupinfo.groupmedia.GroupMediaFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupInfoFragmentAction implements Function0 {
    public final int mode;
    public final BaseFragment fragment;

    public GroupInfoFragmentAction(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        BaseFragment host = this.fragment;
        switch (mode) {
            case 0:
                // In mode 0 the host must be a GroupInfoFragment or the cast throws; the helper's
                // dialog can be null, and then nothing is dismissed.
                Dialog dialog = ((GroupInfoFragment)host).loadingDialog.getValue().dialog;
                if (dialog != null) {
                    dialog.dismiss();
                        return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                String[] names = new String[3];
                // Other modes need a GroupMediaFragment host; the array holds the three string
                // resources in the order they are read below.
                Fragment fragment = (GroupMediaFragment) host;
                names[0] = fragment.getString(2132084727);
                names[1] = fragment.getString(2132084080);
                names[2] = fragment.getString(2132084591);
                return names;
        }
    }
}
