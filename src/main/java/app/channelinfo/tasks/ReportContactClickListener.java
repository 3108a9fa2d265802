/*
 * Click listener that opens the report dialog for the channel's contact. It first registers the
 * fragment as navigator on the activity-scoped ConversationOperationViewModel. It then builds
 * dialog arguments from the contact's bare JID and the fixed type "CHANNEL", and navigates to
 * reportContactDialogFragment through the fragment's NavController.
 */
package app.channelinfo.tasks;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelProvider;

import androidx.navigation.fragment.NavHostFragment;
import com.app.velvilix.R;
import com.app.velvilix.conversation.main.entities.Contact;
import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragmentArgs;
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel;
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;

import kotlin.Pair;

import androidx.navigation.NavController;
import com.app.velvilix.conversation.main.xmpp.Jid;

/**
 * Click listener for the report contact button.
 * Navigates to the ReportContactDialogFragment with the contact JID.
 */
public final class ReportContactClickListener implements View.OnClickListener {

    public final ChannelInfoFragment fragment;

    public ReportContactClickListener(ChannelInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ChannelInfoFragment frag = fragment;
        // The view model is scoped to the activity, so any fragment of that activity obtaining it
        // gets this fragment as navigator.
        new ViewModelProvider(frag.requireActivity()).get(ConversationOperationViewModel.class)
                .setNavigator(frag);

        NavController navController = NavHostFragment.findNavController(frag);
        ReportContactDialogFragmentArgs.Companion companion =
                ReportContactDialogFragmentArgs.Companion;
        Conversation conv = frag.conversation;
        Jid contactJid = null;
        if (conv != null) {
            Contact contact = conv.getContact();
            if (contact != null) {
                Jid jid = contact.getJid();
                if (jid != null) {
                    contactJid = jid.asBareJid();
                }
            }
        }

        // String.valueOf turns a missing conversation, contact or JID into the text "null", so
        // this argument is always a non-null string.
        Pair[] args = {
                new Pair("contactJid", String.valueOf(contactJid)),
                new Pair("contactType", "CHANNEL")
        };
        // The pairs become a bundle, which is read into ReportContactDialogFragmentArgs and
        // written back out. The destination therefore receives the bundle that class produces.
        Bundle bundle = companion.fromBundle(
                BundleKt.bundleOf(args)).toBundle();
        navController.navigate(R.id.reportContactDialogFragment, bundle, null, null);
    }
}
