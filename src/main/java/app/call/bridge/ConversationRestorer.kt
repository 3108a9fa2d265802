/*
 * Keeps the in-memory list of conversations restored from the database and tracks how far that
 * restore has got. startLoading reads the database on a coroutine after any pending loadJob. It
 * hands the first chunk to HandleFirstChunkRef and the chunks from the second callback to
 * ConversationRefreshLambda, then merges the result with conversations added meanwhile and
 * publishes it to onLoaded. addNewConversation and the final merge both lock on the restorer
 * instance, so they do not interleave.
 */
package app.call.bridge

import app.log.Logger2
import app.call.SecureSettings
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.app.velvilix.conversation.main.xmpp.Jid

class ConversationRestorer(
        private val preferenceManager: SecureSettings,
        private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The supervisor job stops one failing chunk refresh from cancelling the others launched here.
     */
    internal val scope = CoroutineScope(ioDispatcher + SupervisorJob())

    var conversations: List<Conversation>? = null
    var onLoaded: ((List<Conversation>) -> Unit)? = null
    private var pendingStart: Boolean = true

    val loadState = MutableStateFlow(LoadState.NONE)

    /**
     * When set, startLoading waits for it to complete before reading the database; when null,
     * there is no wait.
     */
    var loadJob: CompletableDeferred<Boolean>? = null

    @Synchronized
    fun addNewConversation(conversation: Conversation) {
        conversations?.let {
            // The whole call holds the restorer's lock, so callers share one lock even after the
            // field gets a new list.
            synchronized(it) {
                // Duplicates are detected by uuid. With [A, B] held, adding C gives [C, A, B], and
                // adding A again leaves the list unchanged.
                val found = conversations!!.any { existing -> existing.uuid == conversation.uuid }
                Logger2.debug(
                        this.simpleTagName(),
                        "restoreDatabaseFlow::  addNewConversation | found = $found | ${conversations?.size}"
                )
                if (found.not()) {
                    conversations = (listOf(conversation) + conversations!!).toMutableList()
                }
            }
        }
                ?: run {
                    Logger2.debug(
                            this.simpleTagName(),
                            "restoreDatabaseFlow::  addNewConversation | conversation was null"
                    )
                    conversations = listOf(conversation)
                }
    }

    /**
     * Compares bare JIDs. Returns null when no list is held or nothing matches.
     */
    fun findConversationByJid(jid: Jid?): Conversation? {
        conversations?.let { list ->
            return list.find { it.jid.asBareJid() == jid?.asBareJid() }
        }
        return null
    }

    /**
     * True while a load runs, including after the first page has been delivered but before
     * everything is loaded.
     */
    fun isLoadingInProgress(): Boolean {
        return loadState.value == LoadState.LOADING || loadState.value == LoadState.FIRST_PAGE_LOADED
    }

    fun startLoading(app: VelvilixApp) {
        pendingStart = false
        loadState.value = LoadState.LOADING

        app.launch(ioDispatcher) {
            // wait for job
            loadJob?.await()
            var firstChunkOfFetchedConversations =
                    ConversationDataBaseManager.getConversations(
                            preferenceManager.isChatBotEnabled(),
                            20,
                            HandleFirstChunkRef(this@ConversationRestorer),
                            { chunk -> scope.launch { ConversationRefreshLambda(chunk, this@ConversationRestorer)() } }
                    )

            // Combine first chunk with anything already added
            synchronized(this@ConversationRestorer) {
                // Fetched conversations come first: fetched [A, B] with [C] already held publishes
                // [A, B, C].
                conversations?.let { alreadyAdded ->
                    firstChunkOfFetchedConversations =
                            firstChunkOfFetchedConversations + alreadyAdded
                }

                // Final publish
                conversations = firstChunkOfFetchedConversations
            }
            Logger2.debug(
                    this.simpleTagName(),
                    "restoreDatabaseFlow::  All loaded | size =" + conversations?.size
            )

            // The state changes before onLoaded runs, so a callback that checks
            // isLoadingInProgress already sees false.
            loadState.value = LoadState.ALL_LOADED
            // Deliver to UI if callback exists
            conversations?.let {
                onLoaded?.invoke(it)
                Logger2.debug(
                        this.simpleTagName(),
                        "restoreDatabaseFlow::  onConversationLoaded invoked"
                )
            }
        }
    }
}
