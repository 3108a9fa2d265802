package app.channelinfo.tasks;

import android.os.Bundle;

import app.chat.admin.AdminStatusViewModel;
import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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

        if (activityResult != null) {

            AdminStatusViewModel memberViewModel = frag.getMemberViewModel();
            // Stays null when the conversation or its JID is missing, and checkAffiliation still
            // gets that null.
            Yx.d_2 bareJid = null;

            Conversation conversation = frag.conversation;
            if (conversation != null) {
                Yx.d_2 jid = conversation.getJid();
                if (jid != null) {
                    bareJid = jid.asBareJid();
                }
            }

            // The bundle is passed along so the result can be handled once the affiliation is
            // known.
            memberViewModel.checkAffiliation(bareJid, new PaymentResult(frag, activityResult));
        }

        return Unit.a;
    }
}
