/*
 * One function class covering three actions chosen by the type code. The target object's meaning
 * depends on that code: a measured item to place, a conversation to merge a name into, or a video
 * painting activity. Codes other than 0 and 1 all take the last branch.
 */
package app.ui.lambda;

import androidx.lifecycle.LifecycleOwnerKt;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment;
import com.app.velvilix.ui.mediaview.editor.painter.VideoPainterActivity;

import app.painter.VideoExportIndexCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import layout.MeasuredItem;

public final class MultiTypeActionLambda implements Function1 {
    public final int type;
    public final Object target;

    public MultiTypeActionLambda(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                MeasuredItem.Positioner positioner = (MeasuredItem.Positioner) obj;
                // Places the target at offset 0,0 using the relative variant.
                MeasuredItem.Positioner.placeRelative(positioner, (MeasuredItem) this.target, 0, 0);
                return Unit.INSTANCE;
            case 1:
                // Returns whatever the fragment's helper produces from the target and the incoming
                // conversation.
                return ConversationOverviewBaseFragment.applyNameUpdate((Conversation) this.target, (Conversation) obj);
            default:
                int index = ((Integer) obj).intValue();
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed. The call returns at once, before the export step
                // finishes.
                VideoPainterActivity videoPainterActivity = (VideoPainterActivity) this.target;
                // Runs the export step for the given index on the activity's main dispatcher.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videoPainterActivity), videoPainterActivity.getMainDispatcher(), CoroutineStart.DEFAULT, new VideoExportIndexCoroutine(videoPainterActivity, index, null));
                return Unit.INSTANCE;
        }
    }
}
