/*
 * A single click listener class serving two roles, selected by mode; the type of the payload
 * depends on that mode.
 */
package app.createchat.listeners;

import android.view.View;

import com.app.velvilix.conversation.main.ui.conversation.viewholders.call.audio.AudioCallCellGenerator;
import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment;

import kotlin.jvm.functions.Function1;

public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final Object type;

    public ClickDispatcher(Object obj, int i) {
        this.mode = i;
        this.type = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 expects a CreateChatItemFragment and acts as back navigation. A fragment
            // without an activity makes the click a no-op.
            case 0:
                androidx.activity.ComponentActivity activity = ((CreateChatItemFragment) this.type).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            // Any other mode expects a Function1 and delegates to AudioCallCellGenerator; a
            // payload of the wrong type fails with ClassCastException.
            default:
                AudioCallCellGenerator.startCallOnClick(view, (Function1) this.type);
                return;
        }
    }
}
