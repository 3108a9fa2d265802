/*
 * Shared click listener for the create-chat screen that maps each tapped view id to an action on
 * the fragment.
 */
package app.createchat.listeners;

import android.view.View;
import com.app.velvilix.R;

import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment;

public final class CreateChatItemClickListener implements View.OnClickListener {
    public final CreateChatItemFragment fragment;

    public CreateChatItemClickListener(CreateChatItemFragment createChatItemFragment) {
        this.fragment = createChatItemFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids come in pairs that trigger the same action; for example, newGroup and createGroup
        // both navigate to NEW_GROUP. An id not listed here is ignored.
        int id = view.getId();
        CreateChatItemFragment createChatItemFragment = this.fragment;
        // Each branch resolves to one of three CreateOption values or to openConferenceLink, so
        // wiring a new view means adding its id here.
        if (id == R.id.newGroup) {
            createChatItemFragment.navigateToCreateOption(CreateChatItemFragment.CreateOption.NEW_GROUP);
        } else if (id == R.id.createGroup) {
            createChatItemFragment.navigateToCreateOption(CreateChatItemFragment.CreateOption.NEW_GROUP);
        } else if (id == R.id.newChannel) {
            createChatItemFragment.navigateToCreateOption(CreateChatItemFragment.CreateOption.NEW_CHANNEL);
        } else if (id == R.id.createChannel) {
            createChatItemFragment.navigateToCreateOption(CreateChatItemFragment.CreateOption.NEW_CHANNEL);
        } else if (id == R.id.newContact) {
            createChatItemFragment.navigateToCreateOption(CreateChatItemFragment.CreateOption.NEW_CONTACT);
        } else if (id == R.id.create_contact_text) {
            createChatItemFragment.navigateToCreateOption(CreateChatItemFragment.CreateOption.NEW_CONTACT);
        } else if (id == R.id.create_conference_link_item) {
            // Conference link rows skip navigateToCreateOption and call openConferenceLink
            // directly.
            createChatItemFragment.openConferenceLink();
        } else if (id == R.id.create_conference_link_text) {
            createChatItemFragment.openConferenceLink();
        }
    }
}
