/*
 * Callback that receives a CreateChatItemFragment when creating a chat item is requested.
 */
package app.createchat.listeners;

import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment;

public interface CreateChatItemCallback {
    void onCreateChatItemRequested(CreateChatItemFragment createChatItemFragment);
}
