/*
 * Replays KycScreen with the navigation controller, event callback, conversation state and three
 * boolean switches captured when it was built, each time it is invoked with a Composer.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import conversation.ConversationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormLambda implements Function2 {
    public final NavHostController navController;
    public final Function1 onEvent;
    public final boolean firstFlag;
    public final ConversationState conversationState;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final int changed;

    public FormLambda(NavHostController navController, Function1 onEvent, boolean firstFlag, ConversationState conversationState, boolean secondFlag, boolean thirdFlag, int changed) {
        this.navController = navController;
        this.onEvent = onEvent;
        this.firstFlag = firstFlag;
        this.conversationState = conversationState;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the low bit of the captured change mask so the replayed KycScreen call is forced to
        // run, then normalises the mask through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean secondFlag = this.secondFlag;
        boolean thirdFlag = this.thirdFlag;
        // Arguments must keep KycScreen's parameter order: the first flag sits between the
        // callback and the conversation state, the other two come after it.
        KycNavGraphKt.KycScreen(this.navController, this.onEvent, this.firstFlag, this.conversationState, secondFlag, thirdFlag, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
