/*
 * Serves two unrelated jobs picked by a variant number, and the type expected in $target depends
 * on that variant. It returns Object because variant 0 yields a new MutableState while the other
 * path yields Unit.
 */
package app.amount.sheet;

import runtime.DefaultCallback;
import androidx.compose.runtime.MutableState;
import runtime.StateFactory;

import androidx.compose.ui.text.input.TextFieldValue;

import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity;
import com.app.velvilix.ui.mediaview.editor.MediaEditorEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaEditorAction implements Function0<Object> {
    public final int $variant;

    /**
     * Must be a MutableState holding a RequestPayAmountState for variant 0 and a
     * MediaEditorActivity otherwise; a mismatch fails with ClassCastException.
     */
    public final Object $target;

    public MediaEditorAction(Object target, int variant) {
        this.$variant = variant;
        this.$target = target;
    }

    /**
     * Variant 0 creates a text field state holding the entered amount of the
     * [RequestPayAmountState] in [$target]; any other variant sends an event to
     * the [MediaEditorActivity] in [$target].
     */
    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0: {
                RequestPayAmountState currentState = (RequestPayAmountState) ((MutableState) this.$target).getValue();
                String amount = currentState.getEnteredAmount();
                if (amount == null) {
                    // A null amount starts the text field empty.
                    amount = "";
                }
                return StateFactory.mutableStateOf(new TextFieldValue(6, amount, 0L), DefaultCallback.INSTANCE);
            }
            default: {
                ((MediaEditorActivity) this.$target).onEvent.invoke(new MediaEditorEvent.Tab.Select(0));
                return Unit.INSTANCE;
            }
        }
    }
}
