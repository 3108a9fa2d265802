package broadcastinfo;

import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment;

public interface BroadcastInfoComponent {
    void injectBroadcastInfoFragment(BroadcastInfoFragment broadcastInfoFragment);
}
