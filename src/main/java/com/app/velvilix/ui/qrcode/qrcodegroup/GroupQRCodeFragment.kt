/*
 * Shows a QR code that invites people to a group or a channel conversation. onCreate reads the
 * conversation id, link and channel flag from the arguments before initUserInterface uses them.
 * The view first tries a cached JPEG named after the link; if there is none, it asks the presenter
 * for the code using the link's last path segment. The presenter answers through the navigator
 * overrides, and openLink decodes the base64 image, caches it under the same name and shows it.
 * Screen brightness is raised while the fragment lives and restored in onDestroy, which also posts
 * GroupLinkReset for the current link.
 */
package com.app.velvilix.ui.qrcode.qrcodegroup

import actions.ToolbarMenuAction
import app.chat.admin.DefaultAdminStatusViewModel
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.avatar.ui.AvatarBinder
import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.ConversationHelper
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.GroupLinkReset
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationsOverviewSupplier
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.databinding.FragmentGroupQrCodeBinding
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.qrcode.GroupQrNavigator
import app.qrcode.GroupQrPresenter
import qrcode.NavigationClickListener
import app.qrcode.QrMenuItemListener

@AndroidEntryPoint
class GroupQRCodeFragment :
    Hilt_GroupQRCodeFragment<FragmentGroupQrCodeBinding>(FragmentGroupQrCodeBinding::inflate),
    GroupQrNavigator {
  val viewModel: GroupQrPresenter by viewModels()

  var conversationID: String? = null
  /**
   * Together with brightnessSaved, this keeps the window brightness from before this fragment
   * raised it, so that onDestroy can put it back.
   */
  private var originalBrightness = 1.0f
  private var brightnessSaved = false
  /**
   * Comes from the arguments and may be replaced by updateInviteLink; it names the cache file and
   * supplies the code id sent to the presenter.
   */
  private var link: String? = null
  var isFromChannel = false
  internal val sharedViewModel: DefaultAdminStatusViewModel by activityViewModels()
  /**
   * Evaluated once, on first access, and the result is cast to Boolean, so a non-Boolean result
   * throws at that point.
   */
  private val isMenuEnabled: Boolean by lazy { ConversationsOverviewSupplier(1).invoke() as Boolean }

  @Inject
  lateinit var shareUtil: ShareUtil
  @Suppress("CyclomaticComplexMethod")
  override fun initUserInterface(view: View) {
    // Paired with the unregister in onDestroyView; registering again without that call would fail
    // in EventBus.
    EventBus.getDefault().register(this)
    viewDataBinding.profileHeader.toolbar.apply {
      inflateMenu(R.menu.menu_group_qr)
      setNavigationOnClickListener(
          NavigationClickListener(this@GroupQRCodeFragment),
      )
      // With the menu disabled, the share item is greyed to alpha 100 of 255; for groups, the
      // admin observer below can override this later.
      menu.findItem(R.id.button_share_link).isEnabled = isMenuEnabled
      menu
          .findItem(R.id.button_share_link)
          .icon
          ?.setAlpha(
              if (
                  isMenuEnabled
              ) {
                255
              } else {
                100
              },
          )
      // For channels, a job runs on the app's current conversation, which must be non-null or the
      // !! throws.
      if (isFromChannel) {
        ChatUtils.startConversationJob(
            lifecycle,
            ioDispatcher,
            VelvilixApp.getInstance().currentConversation!!,
            ToolbarMenuAction(this@GroupQRCodeFragment, 2),
        )
      }
      setOnMenuItemClickListener(
          QrMenuItemListener(this@GroupQRCodeFragment),
      )
    }
    viewDataBinding.profileHeader.nameText.text =
        getString(
            R.string.invite_people_to_webcomera,
        )
    // The lookup gives null when the service reference is absent or no conversation matches; the
    // subtitle then keeps its layout text, and the avatar binder receives null.
    val conversation: Conversation? =
        XmppConnectionService.xmppConnectionServiceRef?.findConversationByUuid(
            conversationID,
        )
    if (
        conversation != null
    ) {
      viewDataBinding.avatarProfile.subtitle.text =
          conversation.name
    }
    AvatarBinder.bindAvatar(
        viewDataBinding.avatarProfile.avatar,
        conversation,
        false,
    )
    // Shows the cached QR code if there is one, otherwise requests it.
    run loadCachedQrCode@{
      try {
        val context = activity
        if (context != null) {
          // decodeFile returns null when the file is missing or cannot be decoded, so a cache miss
          // falls through to the fetch below.
          val cachedQrCode =
              BitmapFactory.decodeFile(
                  File(
                      context.cacheDir,
                      link.toString() + ".jpeg",
                  ).path,
              )
          if (
              cachedQrCode !=
              null
          ) {
            viewDataBinding.avatarProfile.icon.setImageBitmap(
                cachedQrCode,
            )
            // Leaves only the run block, so the fetch is skipped but the rest of initUserInterface
            // still runs.
            return@loadCachedQrCode
          }
        }
      } catch (e:
      FileNotFoundException) {
        e.printStackTrace()
      } catch (e:
      IOException) {
        e.printStackTrace()
      }
      if (isFromChannel) {
        viewModel.fetchChannelQrCode(
            link!!.substring(link!!.lastIndexOf("/") + 1),
        )
      } else {
        viewModel.fetchGroupQrCode(link!!.substring(link!!.lastIndexOf("/") + 1))
      }
    }
    if (isFromChannel) {
      viewDataBinding.avatarProfile.title.text =
          resources.getString(R.string.channel)
    }
    // The observer runs for the view's lifetime, but admin status only gates the share item for
    // groups; for channels the state set up earlier stays.
    val adminStatusViewModel = sharedViewModel
    (adminStatusViewModel.adminLiveData).observe(viewLifecycleOwner) { isAdmin ->
      if (
          !isFromChannel
      ) {
        val enable = isAdmin
        viewDataBinding.profileHeader.toolbar.menu.findItem(
            R.id.button_share_link,
        )
            .setEnabled(enable)
        viewDataBinding.profileHeader.toolbar.menu.findItem(
            R.id.button_share_link,
        ).icon?.alpha =
            if (enable) 255 else 100
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.setNavigator(this)
    arguments?.let {
      conversationID = it.getString("extra_conversation")
      link = it.getString("link")
      isFromChannel = it.getBoolean("is_from_channel")
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Raises the screen brightness while the QR code is shown.
    val activity = getActivity() as? AppCompatActivity
    if (activity != null) {
      val layoutParams = activity.window?.attributes
      // The brightness is captured only once, so a second call does not record the already raised
      // 1.0 as the original.
      if (!brightnessSaved) {
        originalBrightness = layoutParams?.screenBrightness ?: 1.0f
        brightnessSaved = true
      }
      layoutParams?.screenBrightness = 1.0f
      activity.window?.setAttributes(
          layoutParams,
      )
    }
  }

  override fun onDestroy() {
    val activity = getActivity() as? AppCompatActivity
    if (activity != null) {
      val layoutParams = activity.window?.attributes
      // The saved brightness is restored before super.onDestroy, while the activity window is
      // still reachable.
      layoutParams?.screenBrightness = originalBrightness
      activity.window?.setAttributes(
          layoutParams,
      )
    }
    // Posts the latest link, which may be the one from updateInviteLink, and nothing when there is
    // no link.
    link?.let { EventBus.getDefault().post(GroupLinkReset(it)) }
    super.onDestroy()
  }

  /**
   * The dialog cannot be cancelled and has no negative button; confirming it finishes the host
   * activity.
   */
  override fun prepareAlert(titleRes: Int, layoutRes: Int, message: String) {
    dialogManager.show(
        requireContext(),
        getString(titleRes),
        message,
        negativeButtonText = null,
        listener = object : DialogManager.DialogButtonListener {
          override fun onPositiveButtonClicked() {
            getActivity()?.finish()
          }

          override fun onNeutralButtonClicked() {}

          override fun onNegativeButtonClicked() {}

          override fun onDialogDismissed() {}
        },
        isCancelable = false,
    )
  }

  /**
   * Returns true only when the feature is available and posting is allowed in the conversation;
   * otherwise it shows a centred toast, and when posting is refused it also navigates away.
   */
  fun canShareLink(): Boolean {
    var canShare = false
    if (!FeatureFlags.isAvailable()) {
      activity?.let {
        val toast = Toast.makeText(it, getString(2132084155), Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
      }
    } else {
      val conversation: Conversation? =
          XmppConnectionService.xmppConnectionServiceRef?.findConversationByUuid(
              conversationID,
          )
      if (ConversationHelper.isPostingAllowed(conversation, true)) {
        canShare = true
      } else {
        activity?.let {
          val toast = Toast.makeText(it, getString(2132084601), Toast.LENGTH_SHORT)
          toast.setGravity(Gravity.CENTER, 0, 0)
          toast.show()
        }
        Navigation.findNavController(viewDataBinding.root).navigate(2131429390, null, null, null)
      }
    }
    return canShare
  }

  override fun setProgressVisibility(visibility: Int) {
    // lifecycleScope runs on the main thread, so the view is touched on the UI thread whatever
    // thread the presenter calls from.
    lifecycleScope.launch {
      viewDataBinding.avatarProfile.progress.visibility =
          visibility
    }
  }

  override fun updateInviteLink(qrCode: String?) {
    // The new link is stored before fetching, so openLink later caches the image under the new
    // link's name.
    link = qrCode
    if (qrCode != null) {
      if (isFromChannel) {
        viewModel.fetchChannelQrCode(
            qrCode.substring(qrCode.lastIndexOf("/") + 1),
        )
      } else {
        viewModel.fetchGroupQrCode(qrCode.substring(qrCode.lastIndexOf("/") + 1))
      }
    }
  }

  override fun openLink(qrCodeBase64Image: String) {
    lifecycle.coroutineScope.launch {
      val bitmap =
          withContext(unconfinedDispatcher) {
            // Keeps the text from the first comma onward, dropping a data-URI header such as
            // "data:image/png;base64" before decoding.
            val base64String =
                qrCodeBase64Image.substring(
                    qrCodeBase64Image.indexOf(","),
                )
            val imageBytes = Base64.decode(base64String, Base64.DEFAULT)
            // decodeByteArray returns null for bytes it cannot decode, and the null check below
            // then leaves the current image in place.
            BitmapFactory.decodeByteArray(
                imageBytes,
                0,
                imageBytes.size,
            )
          }
      withContext(
          Dispatchers.Main,
      ) {
        if (
            bitmap != null
        ) {
          // The file name matches the lookup in initUserInterface, so the next visit shows the
          // cached code without fetching.
          viewModel.saveBitmapToCache(
              "$link.jpeg",
              bitmap,
          )
          viewDataBinding.avatarProfile.icon
              .setImageBitmap(bitmap)
        }
      }
    }
  }

  override fun onDestroyView() {
    // Unregistering here, not in onDestroy, matches registration in initUserInterface, which runs
    // for each new view.
    EventBus.getDefault().unregister(this)
    super.onDestroyView()
  }
}
