package invitelink;

import androidx.fragment.app.s_2;

import app.util4.AndroidContentUtilsKt;

public final class ShowMessageRunnable implements Runnable {
    public final s_2 activity;

    public ShowMessageRunnable(s_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Shows a toast with a fixed string resource; the activity stays referenced until this
        // runs.
        AndroidContentUtilsKt.showStringResToast(this.activity, 2132084581);
    }
}
