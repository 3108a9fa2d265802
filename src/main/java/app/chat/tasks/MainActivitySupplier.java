/*
 * No-argument Kotlin function holding a single MainActivity for its native invoke; the static
 * initializer calls Loader.l before any instance is built.
 */
package app.chat.tasks;

import com.app.velvilix.ui.main.activity.MainActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class MainActivitySupplier implements Function0 {
    public final MainActivity activity;

    static {
        Loader.l(865352189);
    }

    public MainActivitySupplier(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final native Object invoke();
}
