package broadcastname;

import com.app.velvilix.ui.chat.fragments.broadcast.name.BroadcastNameFragment;

/**
 * Entry point through which the component injects a BroadcastNameFragment.
 */
public interface BroadcastNameComponent {
    void injectBroadcastNameFragment(BroadcastNameFragment broadcastNameFragment);
}
