/*
 * Receives XMPP service callbacks for a MainActivity. Service creation, connection and bundle
 * publication each arrive at a native method that holds only the activity reference.
 */
package app.chat.tasks;

import com.app.velvilix.conversation.main.services.IXMPPCallBack;
import com.app.velvilix.ui.main.activity.MainActivity;

import velvilix.Loader;

public final class XmppCallbackBridge implements IXMPPCallBack {
    public final MainActivity activity;

    static {
        // Runs once when the class is initialized, before any of the native callbacks can be
        // invoked.
        Loader.l(-1857933513);
    }

    public XmppCallbackBridge(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.app.velvilix.conversation.main.services.IXMPPCallBack
    public final native void onBundlePublished();

    @Override // com.app.velvilix.conversation.main.services.IXMPPCallBack
    public final native void xmppConnected();

    @Override // com.app.velvilix.conversation.main.services.IXMPPCallBack
    public final native void xmppServiceCreated();
}
