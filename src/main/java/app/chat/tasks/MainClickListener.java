/*
 * Click listener bound to a MainActivity whose onClick is native; the clicked view is its only
 * argument, and Loader.l runs once at class initialization.
 */
package app.chat.tasks;

import android.view.View;

import com.app.velvilix.ui.main.activity.MainActivity;

import velvilix.Loader;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    static {
        Loader.l(286658181);
    }

    public MainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final native void onClick(View view);
}
