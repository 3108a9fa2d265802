/*
 * Holds only a callback interface with a no-argument presence-selected notification.
 */
package com.app.velvilix.conversation.main.ui.util;

public class PresenceSelector {

    public static interface OnPresenceSelected {
        void onPresenceSelected();
    }


}
