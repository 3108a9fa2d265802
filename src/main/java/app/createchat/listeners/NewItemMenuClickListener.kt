/*
 * Routes a tap on a row of the "create new" popup to the matching screen. It closes the popup,
 * looks up the tapped row in itemAdapter and, depending on the row's type, navigates the
 * main_dashboard nav controller, starts an activity or shows a dialog. itemAdapter and popupWindow
 * are assigned from outside after construction. If either is left null, that step is skipped. The
 * navigation branches only act when context is an Activity; with any other context they do
 * nothing.
 */
package app.createchat.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.PopupWindow
import androidx.navigation.findNavController
import app.call.bridge.ChatUtils2
import app.context2.ContextHolder
import app.contactdetails.adapter.ContactDetailsAdapter
import app.newitem.NewItem
import app.newitem.ContactRowType as CreateNewItemType
import app.media5.navigateIfDestinationExists
import app.bundle.NavArguments
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexActivity
import com.huawei.hms.framework.common.NetworkUtil

/**
 * Popup click handler for the "create new" menu; each row's NewItem.itemType is matched against
 * CreateNewItemType ordinals to pick a destination.
 */
class NewItemMenuClickListener(
    val context: Context,
    createNewItemsDataFactory: ContextHolder
) : OnItemClickListener {
    /**
     * Supplies the rows; the click position indexes into its getItems().
     */
    var itemAdapter: ContactDetailsAdapter? = null
    /**
     * Closed on every click, before the row is examined.
     */
    var popupWindow: PopupWindow? = null

    override fun onItemClick(position: Int, view: View) {
        val data = itemAdapter?.getItems()
        // Dismissing first means the popup closes even when the row type matches no branch below.
        popupWindow?.dismiss()

        // A null adapter or item type matches no branch and the click does nothing; an item that
        // is not a NewItem fails the cast.
        when ((data?.get(position) as NewItem?)?.itemType) {
            // Unlike the other navigation branches, the bundle here is built from
            // newChatFragmentKey rather than from the destination id it navigates to.
            CreateNewItemType.TYPE_NEW_CHAT.ordinal -> {
                val bundle: Bundle = NavArguments.create(R.id.newChatFragmentKey, "default_nav_host_key")
                (context as? Activity)?.findNavController(R.id.main_dashboard)?.navigateIfDestinationExists(
                    R.id.newChatFragment, bundle)

            }

            // Each navigation branch repeats one pattern: build a bundle for the destination with
            // the "default_nav_host_key" key, then call navigateIfDestinationExists on the
            // main_dashboard controller.
            CreateNewItemType.TYPE_NEW_GROUP.ordinal -> {
                val bundle: Bundle = NavArguments.create(R.id.newGroupFragment, "default_nav_host_key")
                (context as? Activity)?.findNavController(R.id.main_dashboard)?.navigateIfDestinationExists(R.id.newGroupFragment,bundle)
            }
            CreateNewItemType.TYPE_NEW_CONTACT.ordinal -> {
                // Hands contact creation to the system contacts insert screen instead of an in-app
                // fragment.
                var intent =  Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
                context.startActivity(intent)
            }

            CreateNewItemType.TYPE_BROADCAST_MESSAGE.ordinal -> {
                val bundle: Bundle = NavArguments.create(R.id.broadcastCreateFragment, "default_nav_host_key")
                (context as? Activity)?.findNavController(R.id.main_dashboard)?.navigateIfDestinationExists(R.id.broadcastCreateFragment,bundle)
            }

            CreateNewItemType.TYPE_CHANNELS.ordinal -> {
                val bundle: Bundle = NavArguments.create(R.id.channelNavGraph, "default_nav_host_key")
                (context as? Activity)?.findNavController(R.id.main_dashboard)?.navigateIfDestinationExists(R.id.channelNavGraph,bundle)
            }

            CreateNewItemType.TYPE_NEW_CALL_LINK.ordinal -> {
                // Creating a call link is only attempted with a network connection; otherwise the
                // not-available dialog is shown instead.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    val intent = Intent(context, CreateNorneDexActivity::class.java)
                    // SINGLE_TOP keeps a second copy of the activity from being stacked when it is
                    // already on top of the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    context.startActivity(intent)
                } else {
                    ChatUtils2.showNotAvailableDialog(context)
                }

            }

            CreateNewItemType.TYPE_CONFERENCE_CALL.ordinal -> {
                val bundle: Bundle = NavArguments.create(R.id.newConfCallFragment, "default_nav_host_key")
                (context as? Activity)?.findNavController(R.id.main_dashboard)?.navigateIfDestinationExists(R.id.newConfCallFragment,bundle)
            }


        }


    }

    /**
     * Long presses on menu rows are ignored.
     */
    override fun onItemLongClick(position: Int, v: View?) {}

}
