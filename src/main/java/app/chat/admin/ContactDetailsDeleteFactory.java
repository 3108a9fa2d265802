/*
 * Supplies lazily built defaults chosen by mode: mode 0 gives a one-item list holding the
 * delete-group settings row, and any other mode gives a LiveData seeded with whether the current
 * conversation's contact is blocked.
 */
package app.chat.admin;

import app.contactdetails.viewholder.ContactDetailsViewType;
import app.groups.GroupInfoModel;

import androidx.lifecycle.MutableLiveData;
import com.app.velvilix.VelvilixApp;
import com.app.velvilix.conversation.main.entities.Conversation;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ContactDetailsDeleteFactory implements Function0 {
    public final int mode;

    public ContactDetailsDeleteFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                ArrayList<GroupInfoModel> list = new ArrayList<GroupInfoModel>();
                list.add(new GroupInfoModel(ContactDetailsViewType.DELETE_GROUP_SETTINGS_VIEW_TYPE));

                return list;
            }
            default:
                // The contact details' blocked flag (ContactDetailsViewModel.isBlocked): the current chat's contact is blocked.
                Conversation current = VelvilixApp.getInstance().currentConversation;
                // The null checks short-circuit, so with no current conversation or no contact the
                // flag starts false instead of throwing.
                return new MutableLiveData<>(current != null && current.getContact() != null && current.getContact().isBlocked());
        }
    }
}
