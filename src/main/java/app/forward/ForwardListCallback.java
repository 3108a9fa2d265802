/*
 * Single-method callback that receives the forward list fragment.
 */
package app.forward;

import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment;

public interface ForwardListCallback {
    void onForwardListReady(NewForwardListFragment fragment);
}
