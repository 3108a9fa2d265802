/*
 * Declares one method that takes an ElreZaFragment for an implementer to bind.
 */
package elreza.tasks;

import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment;

public interface ContactListView {
    void bindContactFragment(ElreZaFragment fragment);
}
