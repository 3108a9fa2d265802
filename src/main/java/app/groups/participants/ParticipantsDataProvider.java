/*
 * Supplier that returns, untyped, the result of ConversationHelper's isPostingAllowed call for the
 * thread held by the application instance.
 */
package app.groups.participants;

import com.app.velvilix.VelvilixApp;

import app.call.bridge.ConversationHelper;

import kotlin.jvm.functions.Function0;

/**
 * Evaluates ConversationHelper for the application's current thread.
 */
public final class ParticipantsDataProvider implements Function0 {

    @Override
    public Object invoke() {
        ConversationHelper conversationHelper = ConversationHelper.INSTANCE;

        // The thread is read from the app instance on each invoke, so a later change there is
        // picked up.
        return ConversationHelper.isPostingAllowed$idea_android_msgsdk(
                conversationHelper,
                VelvilixApp.Companion.getInstance().velvilixThreadDto,
                false,
                null,
                true,
                6);
    }
}
