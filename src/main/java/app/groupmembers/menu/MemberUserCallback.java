/*
 * Single-method callback that hands a FragmentMemberUser instance to the implementer.
 */
package app.groupmembers.menu;

import com.app.velvilix.ui.chat.fragments.groupinfo.members.FragmentMemberUser;

public interface MemberUserCallback {
    void handleMemberUser(FragmentMemberUser fragmentMemberUser);
}
