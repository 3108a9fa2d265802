/*
 * Holds the preference, push, socket, signaling and repository dependencies that the logout
 * actions reach through it, and starts logout. logout launches a ClearSessionAction in GlobalScope
 * on Dispatchers.IO and returns at once, while deleteAllLocalData empties the repositories and is
 * reached through DeleteUserDataAction.
 */
package app.logout

import app.call.bridge.SocketManager
import app.call.SecureSettings as PreferenceManager2
import app.blocklist.BlockedUserRepositoryImpl
import promotions.campaigns.CampaignRepository
import com.app.velvilix.conversation.main.calling.SignalingClient
import com.app.velvilix.conversation.main.channelarchive.ChannelArchiveTimeRepository
import com.app.velvilix.conversation.main.editmessage.EditMessageIdRepository
import com.app.velvilix.conversation.main.hash.FileHashRepository
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.VelvilixChatBotDBRepositoryImpl
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepositoryImpl
import com.app.velvilix.conversation.playstore.PushHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LogoutManager(
    val preferenceManager: PreferenceManager2,
    val pushHelper: PushHelper,
    val socketManager: SocketManager,
    val chatBotRepository: VelvilixChatBotDBRepositoryImpl,
    val signalingClient: SignalingClient,
    val fileHashRepository: FileHashRepository,
    val cacheRepository: BlockedUserRepositoryImpl,
    val channelArchiveTimeRepository: ChannelArchiveTimeRepository,
    val editMessageIdRepository: EditMessageIdRepository,
    val settingsRepository: CampaignRepository,
    val favoriteStickerRepository: FavoriteStickerRepositoryImpl,
) {
    /**
     * One shared instance, created during construction with this manager; ClearSessionAction and
     * ResetPreferencesAction both invoke it.
     */
    internal val deleteUserDataAction: DeleteUserDataAction = DeleteUserDataAction(this)

    /**
     * Empties seven repositories one after another; an exception from any of them stops the rest.
     */
    suspend fun deleteAllLocalData() {
        chatBotRepository.deleteAllChats()
        fileHashRepository.deleteAllFileHash()
        cacheRepository.clear()
        channelArchiveTimeRepository.deleteAllChannelArchiveTimeData()
        editMessageIdRepository.deleteAllEditMessageData()
        settingsRepository.deleteAllPromotionalCampaignsData()
        favoriteStickerRepository.removeAllStickers()
    }

    fun logout(
        sessionExpired: Boolean,
        keepSettings: Boolean = false,
        onComplete: (() -> Unit)? = null,
    ) {
        // Fire-and-forget: the coroutine is bound to no lifecycle, so it keeps running after the
        // caller is gone, and onComplete is its only completion signal. Its exceptions are not
        // caught here.
        GlobalScope.launch(Dispatchers.IO) {
            ClearSessionAction(
                this@LogoutManager,
                sessionExpired,
                keepSettings,
                onComplete,
            )()
        }
    }
}
