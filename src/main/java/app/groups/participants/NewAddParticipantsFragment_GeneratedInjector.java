/*
 * Declares one injection method that receives the participants fragment.
 */
package app.groups.participants;

import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment;

public interface NewAddParticipantsFragment_GeneratedInjector {
    void injectNewAddParticipantsFragment(NewAddParticipantsFragment fragment);
}
