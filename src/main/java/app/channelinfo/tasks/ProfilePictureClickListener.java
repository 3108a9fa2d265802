/*
 * Click listener that opens the channel's profile picture in MediaViewerActivity, with the picture
 * and the conversation's bare JID as extras. It does nothing when the fragment has no conversation
 * or when AvatarImages.hasRealText rejects the picture for the fragment's resource helper.
 */
package app.channelinfo.tasks;

import app.ui.binding.ChannelInfoBinding;

import android.content.Intent;
import android.view.View;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;
import com.app.velvilix.ui.mediaview.activity.MediaViewerActivity;

import app.call.bridge.AvatarImages;
import app.call.bridge.StringResolver;
import com.app.velvilix.conversation.main.xmpp.Jid;

/**
 * Click listener for the profile picture image.
 */
public final class ProfilePictureClickListener implements View.OnClickListener {

    public final ChannelInfoFragment fragment;

    public ProfilePictureClickListener(ChannelInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ChannelInfoFragment frag = fragment;

        Conversation conversation = frag.conversation;
        if (conversation != null) {
            StringResolver helper = frag.getResourceHelper();
            if (!AvatarImages.INSTANCE.hasRealText(conversation.getPicture(), helper)) {
                return;
            }

            ChannelInfoBinding binding = frag.getViewDataBinding();
            // The avatar is disabled before launching, so a disabled view no longer receives taps
            // and cannot open the viewer twice. This listener never re-enables it.
            binding.ivChannelAvatar.setEnabled(false);

            Intent intent = new Intent(frag.requireContext(), MediaViewerActivity.class);
            intent.putExtra("profileImage", conversation.getPicture());
            Jid jid = conversation.getJid();
            String bareJidStr = null;
            if (jid != null) {
                Jid bareJid = jid.asBareJid();
                if (bareJid != null) {
                    bareJidStr = bareJid.toString();
                }
            }
            // The jid extra is null when the conversation has no JID or its bare form is null.
            intent.putExtra("jid", bareJidStr);
            // FLAG_ACTIVITY_NEW_TASK lets the viewer start in the task matching its affinity
            // rather than simply on top of the current one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            frag.requireActivity().startActivity(intent);
        }
    }
}
