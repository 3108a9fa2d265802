/*
 * Handles a click according to an integer kind: kind 0 stops text-to-speech on a starred messages
 * fragment, and every other value asks the host activity to go back.
 */
package com.app.velvilix.conversation.main.ui.starredmessage;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.velvilix.ui.settings.fragment.chat.migration.ChatMigrationHistoryFragment;

public final class StarredMessageClickListener implements View.OnClickListener {

    public final int kind;
    public final Fragment fragment;

    public StarredMessageClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Each branch casts the held fragment without checking, so a fragment of the wrong
            // type for its kind throws ClassCastException.
            case 0:
                ((StarredMessagesFragment) fragment).stopTextToSpeech();
                break;
            default:
                // Any other kind belongs to the chat migration history screen: navigate back
                FragmentActivity activity = ((ChatMigrationHistoryFragment) fragment).getActivity();
                // getActivity returns null once the fragment is detached, and then the click does
                // nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
        }
    }
}
