/*
 * Kotlin function callback that reacts to a returned Bundle. It asks the fragment's
 * AdminStatusViewModel to check affiliation for the conversation's bare JID. It then hands the
 * bundle on to AddMembersHandler together with the fragment.
 */
package app.channelinfo.tasks;

import android.os.Bundle;

import app.chat.admin.AdminStatusViewModel;
import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.app.velvilix.conversation.main.xmpp.Jid;

/**
 * Receives a result bundle and checks the affiliation for the conversation's bare JID.
 */
public final class ChannelInfoResultHandler implements Function1<Object, Unit> {

    public final ChannelInfoFragment fragment;

    public ChannelInfoResultHandler(ChannelInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object obj) {

        Bundle activityResult = (Bundle) obj;
        ChannelInfoFragment frag = fragment;

        // A null bundle skips the affiliation check. Because of the cast just before, any argument
        // that is not a Bundle throws ClassCastException.
        if (activityResult != null) {

            AdminStatusViewModel memberViewModel = frag.getMemberViewModel();
            // Stays null when there is no conversation or the conversation has no JID, and is then
            // passed to checkAffiliation as null.
            Jid bareJid = null;

            Conversation conversation = frag.conversation;
            if (conversation != null) {
                Jid jid = conversation.getJid();
                if (jid != null) {
                    bareJid = jid.asBareJid();
                }
            }

            memberViewModel.checkAffiliation(bareJid, new AddMembersHandler(frag, activityResult));
        }

        return Unit.INSTANCE;
    }
}
