package com.app.velvilix.conversation.playstore

import app.call.DeviceInfo2
import app.call.bridge.StringResolver
import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.Conversation

/**
 * Push registration of the Play Store build. The room's own push is switched off over XMPP by the
 * caller (disableDirectMucPush); the push server holds no registration per room here, so
 * disabling it on the server only records the request.
 */
class PushManagementService(
    val deviceInfoUtilClass: DeviceInfo2,
    val resourceHelper: StringResolver
) {

    fun disablePushOnServer(conversation: Conversation) {
        Logger2.debug(simpleTagName(), "disable push on server for ${conversation.uuid}")
    }
}
