/*
 * When run, shows the invite link string resource as a toast on the stored activity, so the
 * message can be posted for later.
 */
package invitelink;

import androidx.fragment.app.FragmentActivity;

import app.util4.AndroidContentUtilsKt;
import com.app.velvilix.R;

public final class ShowMessageRunnable implements Runnable {
    public final FragmentActivity activity;

    public ShowMessageRunnable(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AndroidContentUtilsKt.showStringResToast(this.activity, R.string.invite_link_message);
    }
}
