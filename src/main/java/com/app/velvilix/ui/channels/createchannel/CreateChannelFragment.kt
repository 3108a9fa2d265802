/*
 * Builds the screen for creating a channel, with a name field, a description field, an emoji popup
 * and an optional cropped image. The crop result is kept as a file path in pendingTitle and also
 * shown on the fab, which appears only while the name is non-empty. When creation succeeds,
 * adhocConferenceCallback subscribes to a push topic and either uploads the image through
 * viewModel2, finishing later in onConversationReady, or finishes at once. Both paths end in
 * onConversationCreated, which records a status message, posts the new conversation entry and
 * marks it current. onCreate registers the crop launcher and the navigator before any view exists.
 */
package com.app.velvilix.ui.channels.createchannel

import android.app.PendingIntent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import channelcreation.ChannelCreationNavigator
import channelcreation.ChannelCreationViewModel
import channelform.ColorProvider
import channelform.ImageButtonPresenter
import channelform.ImageButtonToggler
import channelform.KeyHandler
import channelform.NavigationClickListener
import channelform.PopupStateListener
import app.checkout.ClickDispatcher
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.ConversationStateBundleCreator
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.ui.UiCallback
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.conversation.ConversationClickListener
import com.app.velvilix.conversation.main.ui.util.PendingItem
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import app.ui.binding.EditorScreenBinding
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import app.call.bridge.ChatUtils2
import app.call.bridge.LoadingDialogHelper
import com.canhub.cropper.CropImageContract
import dagger.hilt.android.AndroidEntryPoint
import app.emoji.EmojiPopupStyle
import app.emoji.EmojiPopup
import emojiconfig.DimensionSet
import emojiconfig.EmojiStyle
import app.util4.hideView
import app.util4.showView
import app.util4.simpleTagName
import java.io.File
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import app.keyboard.FeedbackPrompter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.ui.search.limitBlankLines
import colors.ColorResolver
import uiactions.AdhocFailureRunnable
import uiactions.ConversationCreatedRunnable
import uiactions.ViewClickListener
import app.avatar.model.ImageRequest
import app.call.ImageUtils
import app.log.Logger2
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

@Instrumented
@AndroidEntryPoint
class CreateChannelFragment : Hilt_CreateChannelFragment(EditorScreenBinding::inflate),
    ChannelCreationNavigator {

    private val viewModel2: ChannelCreationViewModel by viewModels()
    /**
     * Its dialog is dismissed on every completion path: when there is no image, when compression
     * fails, and in onConversationReady.
     */
    val progressDialogHolder = LoadingDialogHelper(null)

    private var rootView: View? = null
    /**
     * Holds the emoji popup built in initUserInterface for the group name input.
     */
    var channelFormView: EmojiPopup? = null

    @Inject
    lateinit var customCropImageContract: CropImageContract

    val items: ArrayList<Jid> = ArrayList()

    private val pendingServiceItem: PendingItem<Any> = PendingItem()

    @Inject
    lateinit var huaweiPushManager: HuaweiPushManager


    /**
     * Receives the result of conversation creation. It is invoked from outside this fragment, so
     * UI work in error is posted to the UI thread.
     */
    val adhocConferenceCallback = object : UiCallback<Conversation> {
        override fun success(conversation: Conversation?) {
            conversation?.let { it ->

                    val huaweiMobileServicesAvailable = huaweiPushManager.huaweiMobileServicesAvailable()
                    // Uses the local part of the conversation's bare JID as the topic, passing
                    // whether the push manager reports its mobile services as available.
                    ChatUtils2.subscribeToTopic2(VelvilixApp.instance.applicationContext,it.jid.asBareJid().local,simpleTagName(this),huaweiMobileServicesAvailable)

                // pendingTitle is the cropped image path stored by the crop result handler in
                // onCreate. When it is null, this block is skipped.
                pendingTitle?.let { image ->
                    val file = ImageUtils.compressImage(File(image).absolutePath) ?: run {
                        progressDialogHolder.dialog?.dismiss()
                        onConversationCreated(activity, it)
                        return@let
                    }
                    val mimeType = ImageUtils.getMimeType(file).toString()
                    if (!TextUtils.isEmpty(mimeType)) {
                        // The MIME type string is parsed with toMediaTypeOrNull, so a value it
                        // cannot parse gives a null media type rather than an exception.
                        val requestFile = RequestBody.create(mimeType.toMediaTypeOrNull(), file)
                        // Sends the file as the multipart form field "image". The file name is
                        // URI-encoded so that characters such as spaces survive in the part
                        // header.
                        val multipartBodyFile = MultipartBody.Part.createFormData(
                                "image", Uri.encode(file.name),
                                requestFile
                        )
                        // The upload result comes back through the navigator, and
                        // onConversationReady then dismisses the dialog and finishes creation.
                        viewModel2.submitImage(
                            it,
                            ImageRequest(multipartBodyFile,it.uuid ?: "",true)
                        )
                    }
                }

                // With no picked image there is no upload step, so the dialog is closed and the
                // creation flow finished here; when an image was picked and compressed, completion
                // instead arrives through onConversationReady after submitImage.
                if(pendingTitle==null ) {
                    progressDialogHolder.dialog?.dismiss()
                    onConversationCreated(activity, it)
                }
            }
        }

        override fun error(errorCode: Int, conversation: Conversation?) {
            Logger2.log("mAdhocConferenceCallback", "failure")
            // Posts a failure runnable bound to this fragment with code 1; the callback gives no
            // error detail beyond the log line.
            activity?.runOnUiThread(AdhocFailureRunnable(this@CreateChannelFragment, 1))
        }

        override fun userInputRequired(pi: PendingIntent?, conversation: Conversation?) {
        }
    }

    /**
     * Shared final step of both creation paths. It appends and persists a status message,
     * announces the new conversation, and sets it as the app's current conversation before handing
     * off to a UI runnable.
     */
    private fun onConversationCreated(activity: FragmentActivity?, conversation: Conversation) {
            val text = activity?.resources?.getString(R.string.created_new_conversation)
            val mucOptions = conversation.mucOptions
            val statusMessage =
                Message.getNewInstanceForStatusMessage(conversation, "$text \"${mucOptions?.subject}\"", 8, 0)
            conversation.add(statusMessage)
          // Saved to the database after being added in memory, so the status message is both shown
          // and kept.
          MessageDataBaseManager.createMessage(statusMessage)
            val xmppConnectionService = XmppActivity.xmppConnectionService
            // Posted only when a connection service instance exists; otherwise no entry is posted.
            xmppConnectionService?.let { ConversationStateBundleCreator.postConversationEntry(conversation, ConversationUpdateAction.NEW_CHANNEL_CONVERSATION_CREATED, it)
            }
        VelvilixApp.instance.currentConversation = conversation

            // Runs with code 2 on the UI thread, since this method can be reached from a
            // background callback.
            activity?.runOnUiThread(ConversationCreatedRunnable(this, 2))
    }

    override fun initUserInterface(rootView: View) {
        super.initUserInterface(rootView)
        (viewDataBinding as EditorScreenBinding).apply {
            toolbarBinding.titleView.text = requireContext().resources.getString(R.string.title_channel)

            // These theme colors are resolved but not used further
            ColorResolver.resolveColor(requireContext(), 2130969248, R.color.emoji_popup_theme_fallback)
            ColorResolver.resolveColor(requireContext(), android.R.attr.colorPrimary, R.color.emoji_popup_color_primary_fallback)
            ColorResolver.resolveColor(requireContext(), android.R.attr.colorAccent, R.color.emoji_popup_color_accent_fallback)

            secondTextInput.apply {
                // The popup is anchored to the fragment root and attached to the group name input,
                // and actionButton serves as its toggle.
                channelFormView = EmojiPopup(
                    rootView,
                    this,
                    EmojiPopupStyle(
                        ContextCompat.getColor(this.context, R.color.color_37262626),
                        ContextCompat.getColor(this.context, R.color.color_black_026),
                        ContextCompat.getColor(this.context, R.color.color_44262626),
                        ColorResolver.resolveColor(requireContext(), R.attr.colorPrimary, R.color.conversations_color_primary_default),
                        ColorResolver.resolveColor(requireContext(), R.attr.colorAccent, R.color.conversations_color_accent_default),
                        ColorResolver.resolveColor(requireContext(), R.attr.colorPrimaryContrast, R.color.conversations_color_primary_contrast_default),
                    ),
                    ImageButtonPresenter(actionButton),
                    ColorProvider(),
                    DimensionSet(),
                    EmojiStyle(),
                    PopupStateListener(),
                    ImageButtonToggler(actionButton),
                )
            }
            labelThree.text = requireContext().resources.getString(R.string.label_add_group_des)
            imageFilter.setImageResource(R.drawable.bg_white_rounded00_alpha10)
            hideView(labelOne)
            secondTextInput.hint=requireContext().resources.getString(R.string.group_name)
            labelFour.text = requireContext().resources.getString(R.string.label_group_name)
            labelTwo.text=requireContext().resources.getString(R.string.label_add_channel_description)
            firstTextInput.hint=requireContext().resources.getString(R.string.group_desc)
            // Applies limitBlankLines to the description field.
            limitBlankLines(firstTextInput)
            // Key events in the name field go to a KeyHandler bound to this fragment.
            secondTextInput.setOnKeyListener(KeyHandler(this@CreateChannelFragment))

            secondTextInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }
                // Shows how many characters remain for the name. For example, if the
                // max_length_title_name integer were 25 and 3 characters were typed, labelFive
                // would read 22, formatted for the default locale. The fab appears only once the
                // name has at least one character.
                override fun onTextChanged(groupNameChar: CharSequence, start: Int, before: Int, count: Int) {
                    labelFive.text =
                        NumberFormat.getInstance(Locale.getDefault())
                                .format(requireContext().resources.getInteger(R.integer.max_length_title_name) - groupNameChar.length)
                    if (groupNameChar.toString().isNotEmpty()) {
                        fab.show()
                    } else {
                        fab.hide()
                    }
                }
                override fun afterTextChanged(s: Editable) {}
            })

            val limit = requireContext().resources.getInteger(R.integer.max_length_group_desc)
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                // An empty description hides the counter. Within the limit, the counter shows the
                // characters left, for example 10 when the limit is 50 and 40 are typed. Past the
                // limit, no branch runs, so the label keeps its last value.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isEmpty()) {
                        hideView(labelThree)
                        return
                    }

                    if (s.length <= limit) {
                        val formattedLimit = NumberFormat
                            .getInstance(Locale.getDefault())
                            .format(limit - s.length)

                        labelThree.apply {
                            text = formattedLimit
                            // Shows the counter again after an empty description hid it.
                            if (!isShown) {
                                showView(labelThree)
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            }
            firstTextInput.addTextChangedListener(textWatcher)

            // The footer and the action button both use click listeners bound to this fragment
            // with code 2.
            footerLayout.setOnClickListener(ClickDispatcher(this@CreateChannelFragment, 2))
            actionButton.setOnClickListener(ViewClickListener(this@CreateChannelFragment, 2))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment with the view model, so it can call back with
        // onConversationReady and the other navigator methods.
        viewModel2.setNavigator(this)

        // Activity result launchers must be registered before the fragment is started, which is
        // why this is done in onCreate rather than when the view is created.
        cropImageLauncher = registerForActivityResult(customCropImageContract) {
            val context = requireContext()
            // An unsuccessful or cancelled crop leaves pendingTitle and the fab image as they
            // were.
            if (it.isSuccessful) {
                val resultUri = it.getUriFilePath(context, true)
                // Stores the cropped file path, which the success callback later compresses and
                // uploads.
                pendingTitle = resultUri.toString()
                (viewDataBinding as EditorScreenBinding).fab.setImageBitmap(
                    BitmapFactory.decodeFile(pendingTitle)
                )
            }
        }
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackNavigation()
            }
        }
        // Passing the fragment as lifecycle owner ties this callback to it, so back presses use
        // handleBackNavigation only while the fragment is alive.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewDataBinding as EditorScreenBinding).apply {
            toolbarBinding.toolbar.setNavigationOnClickListener(
                NavigationClickListener(
                    this@CreateChannelFragment
                )
            )
            // Keeps the inflated root view in the rootView field.
            this@CreateChannelFragment.rootView = view
            fab.setOnClickListener(ConversationClickListener(this@CreateChannelFragment,1))
        }
    }

    /**
     * Hides the keyboard and pops the navigation back stack. If nothing can be popped, the host
     * activity is finished so that back still leaves the screen.
     */
    fun handleBackNavigation() {
        FeedbackPrompter.hideKeyboard(this@CreateChannelFragment)
        val navController: NavController =
            Navigation.findNavController(viewDataBinding.root)
        if (navController is NavHostController) {
            // NavHostController pops go through the instrumentation wrapper, which returns whether
            // a destination was popped, just like popBackStack in the other branch.
            if (!NavigationController.popBackStack(navController)) {
                requireActivity().finish()
            }
        } else if (!navController.popBackStack()) {
            requireActivity().finish()
        }
    }

    override fun prepareAlert(p1: Int, p2: Int, message: String) {

    }

    override fun setProgressVisibility(p0: Int) {
    }

    /**
     * Reached after the image upload that submitImage started, and finishes the same way as the
     * path without an image.
     */
    override fun onConversationReady(conversation: Conversation) {
        progressDialogHolder.dialog?.dismiss()

        onConversationCreated(activity,conversation)
    }

    companion object {
        const val DEFAULT_VALUE =0
    }
}
