package app.chat.admin;

import app.contactdetails.viewholder.ContactDetailsViewType;
import app.groups.GroupInfoModel;

import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Mode 0 gives the delete settings row as a mutable list; other modes give blocked state LiveData.
 */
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
                return ContactDetailsViewModel.createBlockedLiveData();
        }
    }
}
