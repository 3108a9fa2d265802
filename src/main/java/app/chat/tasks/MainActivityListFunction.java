/*
 * One-argument Kotlin function with a native invoke that works with a MainActivity, a list and a
 * long timestamp, all fixed at construction.
 */
package app.chat.tasks;

import com.app.velvilix.ui.main.activity.MainActivity;

import velvilix.Loader;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MainActivityListFunction implements Function1 {
    public final MainActivity activity;
    public final List items;
    public final long timestamp;

    static {
        Loader.l(-1630155521);
    }

    public MainActivityListFunction(MainActivity mainActivity, List list, long j) {
        this.activity = mainActivity;
        // The list reference is stored as given, not copied, so later changes made by the caller
        // are seen by invoke.
        this.items = list;
        this.timestamp = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final native Object invoke(Object obj);
}
