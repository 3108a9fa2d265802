package messagedetails;

import com.app.velvilix.ui.chat.fragments.messageinfo.MessageInfoFragment;

/**
 * Entry point through which the component injects a MessageInfoFragment.
 */
public interface MessageInfoComponent {
    void inject(MessageInfoFragment messageInfoFragment);
}
