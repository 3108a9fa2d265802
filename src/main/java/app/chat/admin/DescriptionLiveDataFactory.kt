/*
 * Supplies a LiveData seeded once with the current conversation's description.
 */
package app.chat.admin

import androidx.lifecycle.MutableLiveData
import app.util4.empty
import com.app.velvilix.VelvilixApp

class DescriptionLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        // No conversation or description yields an empty string.
        return MutableLiveData(
            VelvilixApp.getInstance()
                .currentConversation?.description
                ?: String.empty()
        )
    }
}
