/*
 * Supplies lazily built defaults chosen by mode: mode 0 gives a list holding only the group info
 * header row, and any other mode gives a LiveData whose initial value is false.
 */
package app.chat.admin;

import app.contactdetails.viewholder.ContactDetailsViewType;
import app.groups.GroupInfoModel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ContactDetailsListFactory implements Function0 {
    public final int mode;

    public ContactDetailsListFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {

                // A new list is built on each invoke, so two callers never share or mutate the
                // same header list.
                ArrayList<GroupInfoModel> contactList = new ArrayList<GroupInfoModel>();
                contactList.add(new GroupInfoModel(ContactDetailsViewType.GROUP_INFO_HEADER));

                return contactList;
            }
            default:
                // The contact details' muted flag (ContactDetailsViewModel.isMuted) starts false.
                return new MutableLiveData<>(Boolean.FALSE);
        }
    }
}
