/*
 * Click listener bound to one JitsiMeetCallActivity whose native onClick handles the tap; Loader.l
 * runs at class initialization, before any instance exists.
 */
package app.calling.screen;

import android.view.View;

import com.app.velvilix.ui.calling.activity.JitsiMeetCallActivity;

import velvilix.Loader;

public final class JitsiClickListener implements View.OnClickListener {
    public final JitsiMeetCallActivity activity;

    static {
        Loader.l(-818241552);
    }

    public JitsiClickListener(JitsiMeetCallActivity jitsiMeetCallActivity) {
        this.activity = jitsiMeetCallActivity;
    }
    @Override
    public final native void onClick(View view);
}
