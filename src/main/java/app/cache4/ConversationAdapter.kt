/*
 * Drives a RecyclerView list of conversations through a diffing list adapter, picking one of three
 * row layouts from each item's mode. Lists arrive through publishList. It builds cloned display
 * copies with buildDisplayList and submits them at once when the adapter is empty, or otherwise
 * builds them on a background coroutine through publishListToAdapter. A newer publish cancels any
 * still-active earlier job held in pendingJob. The backup-import placeholder at position 0 is
 * added or dropped by buildDisplayList and can also be removed by removePlaceholder, while
 * updateConversation refreshes single rows with a payload instead of resubmitting the list.
 */
package app.cache4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.app.velvilix.conversation.main.entities.Conversational
import app.ui.binding.AvatarItemBinding
import app.ui.binding.SingleTextBinding2
import app.log.Logger2
import app.call.bridge.ConversationHelper
import app.call.bridge.ServiceUtil
import app.conversation.diff.ConversationDiffCallback
import app.util4.isValidIndex
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import com.app.velvilix.R
import com.app.velvilix.base.BaseListAdapter
import com.app.velvilix.base.LazyHolder
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.backup.services.ImportBackupService
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList

open class ConversationAdapter(private val clickEvents: (ConversationUpdate) -> Unit) : BaseListAdapter<Conversation>(ConversationDiffCallback()) {
    /**
     * Set only by publishList's non-empty path, and cancelled there while active before the next
     * background build is launched.
     */
    private var pendingJob: Job? = null

    /**
     * After publishList these items are the clones made by buildDisplayList, not the caller's own
     * objects.
     */
    fun getConversations(): List<Conversation> {
        return currentList
    }

    /** Shows [items] (a search's chats) through [publishList]. */
    fun updateItems(items: List<Conversational>, lifecycleScope: LifecycleCoroutineScope) {
        // Entries that are not Conversation are dropped. With the default fetchLastMessage of
        // false, each clone gets its last entity from ConversationHelper, and no placeholder check
        // runs.
        publishList(this, items.filterIsInstance<Conversation>(), scope = lifecycleScope)
    }

    /**
     * Matches the row by uuid and runs function on the adapter's own item, not on
     * conversationUpdated. Returns true when the uuid is present at call time, even though the
     * notify is posted later on Main; false means function was not called and nothing was posted.
     */
    fun updateConversation(scope: CoroutineScope, conversationUpdated: Conversation, payload: Any?, function: ((Conversation) -> Unit)?): Boolean {
        Logger2.error(this.simpleTagName(), "*********** " + payload)
        val index: Int = currentList.indexOfFirst { conversation: Conversation -> conversation.uuid == conversationUpdated.uuid }
        if (index != -1) {
            function?.invoke(currentList[index])
            scope.launch(Dispatchers.Main) {
                // The list can change before this coroutine runs, so the index is checked again
                // against the uuid. For example, if the row was found at 3 and a newly submitted
                // list added a row above it, the search finds it at 4 and notifies 4; if it is
                // gone, nothing is notified.
                if (currentList.isValidIndex(index) && conversationUpdated.uuid == currentList[index].uuid) {
                    notifyItemChanged(index, payload)
                } else {
                    Logger2.error(this.simpleTagName(), "X-X-X index change for conversation " + conversationUpdated.conversationName + " trying again")
                    val findIndex = currentList.indexOfFirst { conversation -> conversation.uuid == conversationUpdated.uuid }
                    if (findIndex != -1) {
                        notifyItemChanged(findIndex, payload)
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Submits a copy without the first row only when that row has mode 5; any other list is left
     * as it is and nothing is submitted.
     */
    fun removePlaceholder() {
        val currentConversations = currentList
        // mode 5 is the backup-import placeholder row
        if (currentConversations.firstOrNull()?.mode == 5) {
            val newConversations = currentConversations.toMutableList()
            newConversations.removeAt(0)
            submitList(newConversations)
        }
    }

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder<Conversation> {
        return when (viewType) {
            VIEWTYPE_OVERVIEW_CONVERSATION -> {
                val binding = AvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Read once per created holder, so holders made earlier keep the value they were
                // given.
                val isOnlineVisibilityOn = LazyHolder.lazyValue.value
                ConversationOverviewViewHolder(binding, clickEvents, isOnlineVisibilityOn)
            }
            VIEWTYPE_DELIMITER -> {
                val binding = SingleTextBinding2.inflate(LayoutInflater.from(parent.context), parent)
                // binding is lateinit in the holder, so it has to be assigned here before any bind
                // uses it.
                EmptyStateViewHolder(binding.root).apply {
                    this.binding = binding
                }
            }
            VIEWTYPE_WAIT -> {
                // The four lookups below only check that the layout contains these ids, throwing
                // NullPointerException with the missing resource name. The views are not passed to
                // the holder.
                val root = LayoutInflater.from(parent.context).inflate(R.layout.layout_backup_pending_import_notification, parent, false) as ConstraintLayout
                val image = root.findViewById<RoundedImageView>(R.id.iv_imported_backup)
                if (image == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_imported_backup)}")
                val pbar = root.findViewById<ProgressBar>(R.id.pbar_imported_backup)
                if (pbar == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.pbar_imported_backup)}")
                val tvStatus = root.findViewById<AppCompatTextView>(R.id.tv_imported_backup_status)
                if (tvStatus == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_imported_backup_status)}")
                val bg = root.findViewById<View>(R.id.progress_line_separator)
                if (bg == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.progress_line_separator)}")
                BackupImportNotificationViewHolder(root)
            }
            else -> throw IllegalStateException("Invalid view type")
        }
    }

    /**
     * Mode 4 gives the delimiter row and mode 5 the import placeholder; every other mode is a
     * normal conversation row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position].mode) {
            4 -> VIEWTYPE_DELIMITER
            5 -> VIEWTYPE_WAIT
            else -> VIEWTYPE_OVERVIEW_CONVERSATION
        }
    }

    companion object {
        private const val VIEWTYPE_OVERVIEW_CONVERSATION = 2
        private const val VIEWTYPE_DELIMITER = 4
        private const val VIEWTYPE_WAIT = 5

        /**
         * Returns a new list of clones, optionally with the import placeholder added or removed
         * first. An empty input stays empty even while an import runs, because both placeholder
         * branches need an item at index 0.
         */
        fun buildDisplayList(
            conversations: List<Conversation>,
            fetchLastMessage: Boolean,
            checkImportBackup: Boolean
        ): ArrayList<Conversation> {
            var conversations = conversations
            if (checkImportBackup) {
                // while a backup import runs, a placeholder row (mode 5) is kept at the top
                if (ServiceUtil.isServiceRunning(ImportBackupService::class.java)) {
                    // For example, [A, B] during an import becomes [placeholder, A, B], while a
                    // list already starting with a mode-5 row is left unchanged.
                    if (conversations.isValidIndex(0) && conversations[0].mode != 5) {
                        String.ignoreStringCompanion()
                        val placeholder = Conversation("", AccountUtils.accountOrNull, 5, 0)
                        val newConversations = arrayListOf<Conversation>()
                        newConversations.add(placeholder)
                        newConversations.addAll(conversations)
                        conversations = newConversations
                    }
                } else {
                    // With no import running, a leading mode-5 row is removed from a mutable copy,
                    // so the caller's list is not modified.
                    if (conversations.isValidIndex(0) && conversations[0].mode == 5) {
                        val newConversations = conversations.toMutableList()
                        conversations = newConversations
                        newConversations.removeAt(0)
                    }
                }
            }

            val displayList = ArrayList<Conversation>(conversations.size)

            for (conversation in conversations) {
                // When the conversation has a contact, it is cloned separately into cloneContact,
                // so the row holds its own Contact copy.
                val cloneConversation = conversation.clone() as Conversation
                val contact: Contact? = conversation.contact
                if (contact != null) {
                    cloneConversation.cloneContact = contact.clone() as Contact
                }

                // When fetchLastMessage is true, no last-entity lookup is made here.
                if (!fetchLastMessage) {
                    val lastEntity = ConversationHelper.getLastEntity(conversation)
                    cloneConversation.cloneLastMessage = lastEntity
                }

                displayList.add(cloneConversation)
            }

            return displayList
        }

        fun publishList(
            adapter: ConversationAdapter,
            list: List<Conversation>,
            fetchLastMessage: Boolean = false,
            scope: LifecycleCoroutineScope,
            checkImportBackup: Boolean = false,
            onSubmitted: (() -> Unit)? = null
        ) {
            // Locking on the adapter keeps the empty check and the choice of path together when
            // callers run concurrently.
            synchronized(adapter) {
                if (adapter.currentList.isEmpty()) {
                    try {

                        val onItemsPublished = buildDisplayList(list, fetchLastMessage, checkImportBackup)

                        // An empty result is not submitted on this path, so onSubmitted is not
                        // called then.
                        if (onItemsPublished.isNotEmpty()) {
                            adapter.submitList(onItemsPublished, onSubmitted?.let { funcNoRet -> Runnable { funcNoRet.invoke() } })
                        }

                    } catch (e: Exception) {
                        Logger2.error(adapter.simpleTagName(), "Exception in publishListToAdapter: " + e.localizedMessage)
                    }
                } else {
                    // The lock covers only the cancel and the launch; the build itself runs later
                    // on Default, outside it.
                    adapter.pendingJob?.takeIf { it.isActive }?.cancel()
                    adapter.pendingJob = scope.launch(Dispatchers.Default) {
                        publishListToAdapter(this, adapter, list, fetchLastMessage, checkImportBackup, onSubmitted)
                    }
                }
            }
        }
    }
}
