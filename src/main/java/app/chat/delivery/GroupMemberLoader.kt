/*
 * Builds the per-member delivery report for one selected group message and hands it to the view
 * model's navigator. On first use it reads the current conversation's stored group members on the
 * IO dispatcher and caches them as room users in the view model, so later loads reuse that list.
 * It then fetches the status rows for the message and sorts the rows that match a member into
 * delivered, displayed and opened lists. Finally it puts headed sections around the message's own
 * chat item. Each database read runs on the view model's IO dispatcher, while the list work runs
 * in the view model's scope.
 */
package app.chat.delivery

import com.app.velvilix.conversation.main.xmpp.Jid
import androidx.lifecycle.viewModelScope
import app.conversation.messageitems.MessageItemBuilder
import app.messageinfo.MessageInfoItem
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageStatusDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GroupMemberLoader(
    private val viewModel: GroupChatPresenter,
    private val selectedMessageUuid: String
) {
    /**
     * Returns once the member cache is filled and the report coroutine is launched; the report
     * itself arrives later through the navigator and is not returned.
     */
    suspend fun load(scope: CoroutineScope) {
        // The cache is filled only while it is empty, so a second call skips the member query; if
        // the room options were missing on the first call, the list stays empty and is tried again
        // next time.
        if (viewModel.members.isEmpty()) {
            // The query starts before the room options are checked and is awaited only inside the
            // loop, so when the options are null its result is never read.
            val listGroupMember = scope.async(viewModel.ioDispatcher) {
                val conversation = VelvilixApp.current().conversation
                val conversationJID = conversation?.jid?.asBareJid()
                return@async GroupMembersDataBaseManager.getGroupMemberByJID(conversationJID.toString())
            }

            val currentConversation = VelvilixApp.current().conversation
            val mucOptions = currentConversation?.mucOptions
            if (mucOptions != null) {
                for (groupMember in listGroupMember.await()) {
                    val groupMemberJID = groupMember.memberJid.toString()
                    // The own account is not listed as a member
                    if (groupMemberJID == (AccountUtils.getAccountOrNull()?.jid?.asBareJid()
                            ?.toString() ?: "")
                    ) continue
                    // The room-scoped address is the group address plus the member's local part as
                    // the resource, e.g. group "team@muc" and member "ann@host" give
                    // "team@muc/ann".
                    val memberJID = "${groupMember.groupJid}/${
                        Jid.parse(groupMember.memberJid).asBareJid().local
                    }"
                    val user = MucOptions.User(mucOptions, Jid.parse(memberJID))
                    // The real address kept on the user is what the status rows are matched
                    // against below.
                    user.realJid = (Jid.parse(groupMember.memberJid)).asBareJid()
                    viewModel.members.add(user)
                }
            }
        }
        // The lock is held only while the coroutine is launched; the body runs later in the view
        // model's scope, outside the lock.
        synchronized(viewModel) {
            viewModel.viewModelScope.launch {
                val messageStatusListInDb =
                    async(viewModel.ioDispatcher) {
                        return@async MessageStatusDataBaseManager
                            .getMessageStatusListOnSelectedMessage(selectedMessageUuid)
                    }.await()
                val deliveredItems: MutableList<MessageInfoItem> = ArrayList()
                val displayedItems: MutableList<MessageInfoItem> = ArrayList()
                val openedItems: MutableList<MessageInfoItem> = ArrayList()
                val factory = MessageInfoItemFactory(viewModel)
                // Each status row is compared with every member; a row whose user id matches no
                // member lands in no list and counts only toward the remaining total.
                for (m in messageStatusListInDb) {
                    for (user in viewModel.members) {
                        if (m.userId == user.realJid.asBareJid().toString()) {
                            // Codes 7 and 8 take the delivered and displayed times, converted to
                            // Long; 11 and 17 both go to the opened list, using the opened time as
                            // stored; other codes are ignored.
                            when (m.messageStatus) {
                                7 -> {
                                    deliveredItems.add(
                                        factory(user, m.deliveredTime.toLong())
                                    )
                                }
                                8 -> {
                                    displayedItems.add(
                                        factory(user, m.displayedTime.toLong())
                                    )
                                }
                                11,
                                17 -> {
                                    openedItems.add(
                                        factory(user, m.openedTime)
                                    )
                                }
                                else -> {}
                            }
                        }
                    }
                }

                // Total number of rows, kept to work out how many recipients were not matched to a
                // member.
                val statuses = messageStatusListInDb.size

                synchronized(viewModel) {
                    viewModel.viewModelScope.launch {
                        val items = async(viewModel.ioDispatcher) {
                            with(viewModel.settingsDataFactory) {
                                val result: MutableList<MessageInfoItem> = ArrayList()
                                val message = MessageDataBaseManager
                                    .findMessageByUUID(selectedMessageUuid, true)

                                // When the message is not found, the result stays empty and an
                                // empty list is still shown.
                                if (message != null) {
                                    // The message's own item always comes first in the list.
                                    result.add(message.toChatItem())
                                    // View-once messages get an opened-by section and recorded
                                    // audio gets a played-by section, both fed from the opened
                                    // list; other messages get neither here.
                                    if (MessageUtils.isViewOnceMessage(message)) {
                                        MessageItemBuilder.addSection(
                                            context.getString(R.string.opened_by),
                                            MessageInfoItem.Status.SENT_OPENED, result, openedItems
                                        )
                                    } else if (MessageUtils.isRecordedAudioMessage(message)) {
                                        MessageItemBuilder.addSection(
                                            context.getString(R.string.played_by),
                                            MessageInfoItem.Status.SENT_PLAYED, result, openedItems
                                        )
                                    }

                                    val displayedInfo = MessageInfoItem(
                                        1,
                                        2
                                    ).apply {
                                        label = context.getString(R.string.displayed_by)
                                        status = MessageInfoItem.Status.SENT_DISPLAYED.ordinal
                                    }

                                    // The displayed header is added only when there is at least
                                    // one displayed entry.
                                    if (displayedItems.size > 0) {
                                        result.add(displayedInfo)
                                        result.addAll(displayedItems)
                                    }

                                    if (MessageUtils
                                            .isAudioFileMessage(message) && openedItems.isNotEmpty()
                                    ) {
                                        // For audio files the opened entries follow the displayed
                                        // entries, reusing the displayed header if it is already
                                        // present and adding it otherwise.
                                        if (!result.contains(displayedInfo)) {
                                            result.add(displayedInfo)
                                        }
                                        result.addAll(openedItems)
                                    }

                                    val deliveredInfo = MessageInfoItem(
                                        1,
                                        2
                                    ).apply {
                                        label = context.getString(R.string.delivered_to)
                                        status = MessageInfoItem.Status.SENT_DELIVERED.ordinal
                                    }
                                    // For example, 6 rows with 2 delivered, 1 displayed and 1
                                    // opened leave 2 remaining, which are shown as a single count
                                    // line.
                                    val consumedStatuses =
                                        deliveredItems.size + openedItems.size + displayedItems.size
                                    // Statuses not matched to a listed member are shown only as a count
                                    val remaining = statuses - consumedStatuses

                                    val deliveredUnknownInfo = MessageInfoItem(
                                        1,
                                        2
                                    )

                                    // The remaining count is zero or below when every row matched,
                                    // and then the count item keeps no text.
                                    if (remaining > 0) {
                                        deliveredUnknownInfo.text = String.format(
                                            context.getString(R.string.delivered_to_x),
                                            remaining
                                        )
                                        deliveredUnknownInfo.expanded = true
                                    }

                                    if (deliveredItems.size > 0) {
                                        result.add(deliveredInfo)
                                        result.addAll(deliveredItems)
                                    }
                                    if (remaining > 0) {
                                        // The delivered header is added even when there are no
                                        // named recipients, so the count line sits under it.
                                        if (deliveredItems.size == 0) {
                                            result.add(deliveredInfo)
                                        }
                                        result.add(deliveredUnknownInfo)
                                    }
                                }

                                return@async result
                            }
                        }.await()

                        // If the navigator is null, nothing is shown.
                        viewModel.navigator?.showMessages(items)
                    }
                }
            }
        }
    }
}
