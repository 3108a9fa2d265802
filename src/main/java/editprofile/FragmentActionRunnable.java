/*
 * Runnable that performs one of three fixed actions on a target, with the action chosen by
 * actionType at construction.
 */
package editprofile;

import com.app.velvilix.conversation.schedulemessage.view.ScheduledMessagesFragment;
import com.app.velvilix.ui.registration.fragments.editprof.EditProfileFragment;

import org.webrtc.ScreenCapturerAndroid;

public final class FragmentActionRunnable implements Runnable {
    public final int actionType;
    public final Object target;

    public FragmentActionRunnable(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 sets canOpenAvatarOptions to true on an EditProfileFragment, 1 calls onTextChanged2 on
        // a ScheduledMessagesFragment, and any other value passes the target to
        // ScreenCapturerAndroid.a. The target must match the type its case casts to, or run throws
        // ClassCastException.
        switch (this.actionType) {
            case 0:
                ((EditProfileFragment) this.target).canOpenAvatarOptions = true;
                return;
            case 1:
                ScheduledMessagesFragment.onTextChanged2((ScheduledMessagesFragment) this.target);
                return;
            default:
                ScreenCapturerAndroid.a((ScreenCapturerAndroid) this.target);
                return;
        }
    }
}
