/*
 * Click callback that, when run, looks up the item at the captured position in the fragment's list
 * and hands that item's event to the supplied handler.
 */
package app.ui.comeraai;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.VelvilixAiEvent;
import com.app.velvilix.ui.settings.fragment.explore.comeraai.ExploreVelvilixAiFragment;


import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExploreAiItemClickAction implements Function0 {
    public final Function1 onItemClick;
    public final ExploreVelvilixAiFragment fragment;
    public final int position;

    public ExploreAiItemClickAction(int position, ExploreVelvilixAiFragment exploreVelvilixAiFragment, Function1 function1) {
        this.onItemClick = function1;
        this.fragment = exploreVelvilixAiFragment;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // The item is read at click time, so the event reflects the list as it is then. A list
        // that is not an ArrayList throws ClassCastException, and a position outside it throws
        // IndexOutOfBoundsException.
        VelvilixAiEvent event = ((ExploreItem) ((ArrayList) this.fragment.getItems()).get(this.position)).getEvent();
        this.onItemClick.invoke(event);
        return Unit.INSTANCE;
    }
}
