/*
 * Callback contract that hands a GroupInfoFragment to its implementer through accept.
 */
package app.chat.admin;

import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment;

public interface GroupInfoCallback {

    void accept(GroupInfoFragment fragment);

}
