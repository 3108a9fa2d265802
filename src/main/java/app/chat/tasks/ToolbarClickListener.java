package app.chat.tasks;

import android.view.View;

import com.app.velvilix.ui.main.activity.MainActivity;

import velvilix.Loader;

/**
 * Toolbar click listener that keeps MainActivity for its native onClick.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final MainActivity activity;

    static {
        // The static block calls Loader.l before onClick can be used.
        Loader.l(-885804118);
    }

    public ToolbarClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final native void onClick(View view);
}
