package app.createchat.listeners;

import android.view.View;

import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment;

/**
 * Two view ids lead to each option, and both must stay in step. Each pair triggers the same
 * action. Ids not listed here are ignored.
 */
public final class CreateChatItemClickListener implements View.OnClickListener {
    public final CreateChatItemFragment fragment;

    public CreateChatItemClickListener(CreateChatItemFragment createChatItemFragment) {
        this.fragment = createChatItemFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        CreateChatItemFragment createChatItemFragment = this.fragment;
        // Order does not matter here, since every branch tests a distinct id.
        if (id == 2131428906) {
            createChatItemFragment.navigateToCreateOption(CreateChatItemFragment.CreateOption.NEW_GROUP);
        } else if (id == 2131430465) {
            createChatItemFragment.navigateToCreateOption(CreateChatItemFragment.CreateOption.NEW_GROUP);
        } else if (id == 2131428904) {
            createChatItemFragment.navigateToCreateOption(CreateChatItemFragment.CreateOption.NEW_CHANNEL);
        } else if (id == 2131430463) {
            createChatItemFragment.navigateToCreateOption(CreateChatItemFragment.CreateOption.NEW_CHANNEL);
        } else if (id == 2131428905) {
            createChatItemFragment.navigateToCreateOption(CreateChatItemFragment.CreateOption.NEW_CONTACT);
        } else if (id == 2131430464) {
            createChatItemFragment.navigateToCreateOption(CreateChatItemFragment.CreateOption.NEW_CONTACT);
        } else if (id == 2131428839) {
            createChatItemFragment.openConferenceLink();
        } else if (id == 2131430349) {
            createChatItemFragment.openConferenceLink();
        }
    }
}
