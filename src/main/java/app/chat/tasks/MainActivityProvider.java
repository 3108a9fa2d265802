/*
 * No-argument Kotlin function bound to one MainActivity; invoke is native and gets no other state,
 * and Loader.l runs when the class is initialized.
 */
package app.chat.tasks;

import com.app.velvilix.ui.main.activity.MainActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class MainActivityProvider implements Function0 {
    public final MainActivity activity;

    static {
        Loader.l(-397441553);
    }

    public MainActivityProvider(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final native Object invoke();
}
