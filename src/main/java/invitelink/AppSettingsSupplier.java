/*
 * On each invoke, recomputes whether posting is allowed for the app's current settings, passing
 * fixed arguments to ConversationHelper.isPostingAllowed.
 */
package invitelink;

import com.app.velvilix.VelvilixApp;

import app.call.bridge.ConversationHelper;

import kotlin.jvm.functions.Function0;

public final class AppSettingsSupplier implements Function0 {
    @Override
    public final Object invoke() {
        ConversationHelper helper = ConversationHelper.INSTANCE;
        VelvilixApp app = VelvilixApp.instance;
        return ConversationHelper.isPostingAllowed(helper, VelvilixApp.AppHolder.get().settings, false, null, true, 6);
    }
}
