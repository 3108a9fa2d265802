package io.talbevo.sdk;

import androidx.navigation.ActionOnlyNavDirections;

public final class HelpNavigation {

    /**
     * Navigation actions from the help screen, each tied to one action ID.
     */
    public static ActionOnlyNavDirections helpToPermission() {
        return new ActionOnlyNavDirections(R.id.action_help_to_permission);
    }

    public static ActionOnlyNavDirections helpToProgressDialog() {
        return new ActionOnlyNavDirections(R.id.action_help_to_progress_dialog);
    }
}
