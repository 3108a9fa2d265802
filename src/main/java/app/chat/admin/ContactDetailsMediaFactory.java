/*
 * Supplies lazily built defaults chosen by mode. Mode 0 builds the lower section of the contact
 * details list, and any other mode builds a LiveData telling whether the current conversation is
 * hidden.
 */
package app.chat.admin;

import app.contactdetails.viewholder.ContactDetailsViewType;
import app.groups.GroupInfoModel;

import androidx.lifecycle.MutableLiveData;
import com.app.velvilix.VelvilixApp;
import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.ui.fragments.cache.ConversationCacheManagerKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ContactDetailsMediaFactory implements Function0 {
    public final int mode;

    public ContactDetailsMediaFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                ArrayList<GroupInfoModel> list =
                        new ArrayList<GroupInfoModel>();
                // Insertion order is display order: media, privacy settings, then group
                // operations, with a box separator between each adjacent pair, giving five rows in
                // all.
                list.add(new GroupInfoModel(ContactDetailsViewType.GROUP_MEDIA_VIEW_TYPE));
                list.add(new GroupInfoModel(ContactDetailsViewType.BOX_SEPARATOR_VIEW_TYPE));
                list.add(new GroupInfoModel(ContactDetailsViewType.PROFILE_PRIVACY_SETTINGS_VIEW_TYPE));
                list.add(new GroupInfoModel(ContactDetailsViewType.BOX_SEPARATOR_VIEW_TYPE));
                list.add(new GroupInfoModel(ContactDetailsViewType.GROUP_OPERATIONS_VIEW_TYPE));

                return list;
            }
            default:
                // The contact details' hidden flag (ContactDetailsViewModel.hideUnHideChat): the current chat is hidden.
                Conversation current = VelvilixApp.getInstance().currentConversation;
                // With no current conversation the hidden flag starts false; isHidden is only
                // consulted for a non-null conversation.
                return new MutableLiveData<>(current != null && ConversationCacheManagerKt.isHidden(current));
        }
    }
}
