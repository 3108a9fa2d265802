/*
 * Single-method callback that receives a SelectConversationFragment.
 */
package selectconversation;

import com.app.velvilix.ui.apptransfer.selectconversation.SelectConversationFragment;

public interface ConversationSelectListener {
    void onConversationSelected(SelectConversationFragment fragment);
}
