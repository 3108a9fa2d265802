/*
 * Maps a GroupsInCommonData item to its group name for use as a Kotlin lambda; any other argument
 * type throws ClassCastException.
 */
package app.headers;

import com.app.velvilix.conversation.main.ui.contactdetails.commongroup.GroupsInCommonData;
import com.app.velvilix.conversation.main.ui.conversation.viewholders.headers.AddBlockHeaderViewHolder;

import kotlin.jvm.functions.Function1;

public final class GroupsInCommonMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((GroupsInCommonData) obj).getGroupName();
    }
}
