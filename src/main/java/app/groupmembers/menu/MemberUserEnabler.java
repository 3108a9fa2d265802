/*
 * Runnable tied to one member fragment. Each run calls setClickEnabled(true) on that fragment, so
 * a caller can post it to turn clicks back on later.
 */
package app.groupmembers.menu;

import com.app.velvilix.ui.chat.fragments.groupinfo.members.FragmentMemberUser;

public final class MemberUserEnabler implements Runnable {
    public final FragmentMemberUser fragment;

    public MemberUserEnabler(FragmentMemberUser fragmentMemberUser) {
        this.fragment = fragmentMemberUser;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.setClickEnabled(true);
    }
}
