/*
 * Holds the state that group delivery-info loading shares: an item builder that is set later, and
 * a list of group members that is kept between loads.
 */
package app.chat.delivery

import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.MucOptions
import delivery.DeliveryOptionsBottomSheet_GeneratedInjector

class GroupChatPresenter : BaseViewModel<DeliveryOptionsBottomSheet_GeneratedInjector>() {
    lateinit var settingsDataFactory: MessageItemBuilder
    val members = ArrayList<MucOptions.User>()
}
