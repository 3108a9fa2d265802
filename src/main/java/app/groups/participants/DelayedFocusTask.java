package app.groups.participants;

import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment;

import org.webrtc.EglRenderer;

/**
 * Runnable shared by two tasks, chosen by type: 0 reloads the fragment's contacts,
 * any other value runs an EglRenderer task.
 */
public final class DelayedFocusTask implements Runnable {
    public final int type;
    public final Object target;

    public DelayedFocusTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        // Type 0 expects target to be the fragment, and any other type expects an EglRenderer; a
        // mismatch fails the cast.
        switch (type) {
            case 0:
                NewAddParticipantsFragment fragment = (NewAddParticipantsFragment) target;
                // Reload only when the list is empty and no search query is set
                if (fragment.getContactItemsViewModel().items.isEmpty() &&
                        fragment.searchQuery.length() == 0) {
                    fragment.loadContacts();
                }
                break;
            default:
                EglRenderer.f((EglRenderer) target);
                break;
        }
    }
}
