/*
 * Click handler shared by three fragments and chosen by type: 0 scrolls a ChannelFragment to the
 * bottom, 1 validates and submits the create-channel form of a CreateChannelFragment, and any
 * other value finishes the activity hosting a GifPreviewFragment. For type 1 the clicked view is
 * disabled first. It is re-enabled on every path that does not start a creation, which is the flag
 * being off, an empty name, no account, or a false result from the create call. So only a started
 * creation leaves the button disabled.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import app.call.bridge.FeatureFlags;
import app.keyboard.FeedbackPrompter;
import app.ui.binding.EditorScreenBinding;
import app.util4.AndroidContentUtilsKt;

import com.app.velvilix.conversation.main.xmpp.Jid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.app.velvilix.R;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.utils.AccountUtils;
import com.app.velvilix.conversation.main.utils.MucHelperKt;
import com.app.velvilix.ui.channels.createchannel.CreateChannelFragment;
import com.app.velvilix.ui.indepedent.gifview.GifPreviewFragment;

import java.util.ArrayList;

public final class ConversationClickListener implements View.OnClickListener {
    // Selects which fragment's click handling runs.
    public final int type;
    /**
     * Cast to the concrete fragment class inside onClick, so the fragment passed in must match the
     * type or the click throws ClassCastException.
     */
    public final Fragment fragment;

    public ConversationClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                ((ChannelFragment) this.fragment).moveToBottom();
                return;
            case 1:
                {
                    // Disabling before any check stops a second tap from submitting while this one
                    // is handled.
                    v.setEnabled(false);
                    CreateChannelFragment channelFragment = (CreateChannelFragment) this.fragment;
                    FeedbackPrompter.hideKeyboard(channelFragment);
                    // When the flag is off no channel is created; the unavailable-services text is
                    // looked up only if the fragment still has an activity with resources.
                    boolean enabled = FeatureFlags.INSTANCE.isEnabled();
                    String message = null;
                    if (!enabled) {
                        FragmentActivity activity = channelFragment.getActivity();
                        Context context = channelFragment.getActivity();
                        if (context != null) {
                            Resources resources = context.getResources();
                            if (resources != null) {
                                message = resources.getString(R.string.google_services_unavailable);
                            }
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        v.setEnabled(true);
                    } else {
                        // The second input supplies the name and the first supplies the
                        // description, each trimmed at both ends, so a name of only spaces, such
                        // as "   ", becomes "" and takes the empty-name branch.
                        String name = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(((EditorScreenBinding) channelFragment.getViewDataBinding()).secondTextInput.getText())).toString();
                        String description = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(((EditorScreenBinding) channelFragment.getViewDataBinding()).firstTextInput.getText())).toString();
                        if (TextUtils.isEmpty(name)) {
                            FragmentActivity activity = channelFragment.getActivity();
                            if (activity != null) {
                                AndroidContentUtilsKt.showToast(activity, R.string.channel_name_required);
                            }
                            v.setEnabled(true);
                        } else {
                            // Without an account the button is re-enabled and no message is
                            // shown.
                            Account account = AccountUtils.INSTANCE.getAccountOrNull();
                            if (account != null) {
                                // The fragment's own item list is emptied before the call, so the
                                // create call receives this same list with no entries in it.
                                ArrayList<Jid> members = channelFragment.getItems();
                                members.clear();
                                // The progress dialog appears only when creation returns true; on
                                // false the button is re-enabled.
                                if (MucHelperKt.createMucLightConference(account, name, description, members, channelFragment.getAdhocConferenceCallback(), true)) {
                                    FragmentActivity activity = channelFragment.getActivity();
                                    if (activity != null) {
                                        Resources resources = activity.getResources();
                                        // On this branch message was never assigned and is still
                                        // null, so if resources are missing, showLoading receives
                                        // a null text.
                                        String progressMessage = resources != null ? resources.getString(R.string.progress_dialog_default_message) : message;
                                        // On this success path the view is left disabled.
                                        channelFragment.getProgressDialogHolder().showLoading(activity, progressMessage);
                                    }
                                } else {
                                    v.setEnabled(true);
                                }
                            } else {
                                v.setEnabled(true);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // A GifPreviewFragment that is no longer attached has no activity, and the
                    // click then does nothing.
                    Activity activity = ((GifPreviewFragment) this.fragment).getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
        }
    }
}
