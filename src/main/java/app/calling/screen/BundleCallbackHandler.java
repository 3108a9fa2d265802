/*
 * Receives XMPP service callbacks through three native methods and holds a Boolean-to-Unit
 * function for reporting a result; Loader.l runs at class initialization.
 */
package app.calling.screen;

import com.app.velvilix.conversation.main.services.IXMPPCallBack;

import velvilix.Loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BundleCallbackHandler implements IXMPPCallBack {
    public final Function1<Boolean, Unit> onResult;

    static {
        Loader.l(1458037456);
    }

    public BundleCallbackHandler(Function1<? super Boolean, Unit> function1) {
        // Unchecked cast narrowing the wildcard so the field can hold it; erasure means no runtime
        // check happens.
        this.onResult = (Function1<Boolean, Unit>) function1;
    }
    @Override
    public final native void onBundlePublished();
    @Override
    public final native void xmppConnected();
    @Override
    public final native void xmppServiceCreated();
}
