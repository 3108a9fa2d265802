/*
 * Supplier chosen by a type code. Code 0 returns the current value of the image painter's request
 * state, cast to a load request. Any other code calls the conversation fragment's
 * publishListOnResume helper and returns its result.
 */
package app.ui.lambda;

import coil.compose.AsyncImagePainter;

import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment;

import kotlin.jvm.functions.Function0;

import request.LoadRequest;

public final class PainterStateOrOwnerSupplier implements Function0 {
    public final int type;
    public final Object owner;

    public PainterStateOrOwnerSupplier(Object owner, int n) {
        this.type = n;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int n = this.type;
        return switch (n) {
            // The value is read at call time, so each call sees the latest state.
            case 0 -> (LoadRequest)((AsyncImagePainter)this.owner).requestState.getValue();
            default -> ConversationOverviewBaseFragment.publishListOnResume((ConversationOverviewBaseFragment)this.owner);
        };
    }
}
