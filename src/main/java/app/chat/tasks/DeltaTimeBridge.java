/*
 * Listener that keeps a MainActivity for its native deltaTime callback; the static initializer
 * calls Loader.l once, when the class is initialized and before any instance exists.
 */
package app.chat.tasks;

import com.app.velvilix.conversation.main.xmpp.OnDeltaTimeListener;
import com.app.velvilix.ui.main.activity.MainActivity;

import velvilix.Loader;

public final class DeltaTimeBridge implements OnDeltaTimeListener {
    public final MainActivity activity;

    static {
        Loader.l(-1420195234);
    }

    public DeltaTimeBridge(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.app.velvilix.conversation.main.xmpp.OnDeltaTimeListener
    public final native void deltaTime();
}
