/*
 * Builds or runs one of three things for a target object, chosen by mode. Mode 0 creates the
 * members adapter for a group info fragment from its view model's members state, mode 1 creates a
 * triggered in-app handler from a deposit screen's input text, and any other mode refreshes a
 * security activity. Each mode casts the target to its own type, so target and mode must be passed
 * as a matching pair.
 */
package app.chat.admin;

import state.DefaultCallback;
import state.TriggeredInAppHandler;
import text.Request2;

import app.conversation.ui.DepositMainUiState;
import app.groupinfo.adapter.GroupMembersAdapter;

import com.app.velvilix.conversation.main.ui.contactdetails.adapter.MediaType;
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment;
import com.galtero.sdk.ui.settings.security.SecurityActivity;

import flow.ConversationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupInfoLazyAction implements Function0 {
    public final int mode;
    public final Object target;

    public GroupInfoLazyAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object g = this.target;

        switch (mode) {
            case 0: {
                MediaType mediaType = MediaType.GROUP_MEMBERS;
                GroupInfoFragment fragment = (GroupInfoFragment) g;
                ConversationState user =
                        fragment.getViewModel().getMembersState();

                // The adapter is bound to the fragment and tagged with the group members media
                // type, reading rows from the members state.
                return new GroupMembersAdapter<>(
                        fragment,
                        mediaType,
                        user
                );
            }

            case 1: {
                DepositMainUiState state = (DepositMainUiState) g;
                String queueUniqueName = state.inputText;
                // A null input text becomes the empty string, so the request never carries null.
                if (queueUniqueName == null) queueUniqueName = "";

                // The request is built with the fixed values 6 and 0L around the input text and is
                // paired with DefaultCallback.INSTANCE.
                return TriggeredInAppHandler.create(
                        new Request2(
                                6,
                                queueUniqueName,
                                0L
                        ),
                        DefaultCallback.INSTANCE
                );
            }

            default: {
                int code = SecurityActivity.requestCode;
                SecurityActivity updater = (SecurityActivity) g;

                // The refresh runs on the activity itself; the action yields only Unit.
                updater.refreshState();
                return Unit.INSTANCE;
            }
        }
    }
}
