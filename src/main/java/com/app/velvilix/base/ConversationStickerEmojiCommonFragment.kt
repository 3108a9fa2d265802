package com.app.velvilix.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewStub
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.call.bridge.ChatUtils2
import app.call.bridge.ThemeUtils
import app.keyboard.FeedbackPrompter
import app.sticker2.Sticker
import app.util4.hideView
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.ConversationActiveCommonFragment
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.EmojiViewFragment
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragment
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragmentViewModel
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.utils.EmojiKeyboardClickEvent
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.AwsUploadedFile
import com.app.velvilix.conversation.main.ui.widget.EditMessage
import com.app.velvilix.conversation.main.utils.MimeUtils
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.views.GiphyDialogFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Base for conversation screens that share the emoji keyboard, sticker search and GIPHY picker;
 * subclasses supply the text input, the search stub and what happens to the resulting attachments.
 */
abstract class ConversationStickerEmojiCommonFragment : ConversationActiveCommonFragment() {

    /**
     * Single sink for every attachment this class produces: editor results, GIPHY previews, tapped
     * stickers and the FILE fallback in sendGifImage.
     */
    abstract fun onMediaEditorActivityResultReceived(attachments: List<Attachment>)

    /**
     * Called with false after editor content is attached as a file.
     */
    abstract fun toggleInputMethod(isQuote: Boolean)

    abstract fun onStickerSearchButtonPressed()

    /**
     * The stub hideStickerSuggestionBox hides once a sticker is sent; it may be null.
     */
    abstract fun getSearchViewStub(): ViewStub?

    abstract fun getTextInput(): EditMessage?


    val stickerViewModel: StickerFragmentViewModel by activityViewModels()

    /**
     * Receives the media editor result. Anything other than RESULT_OK, a missing data intent or a
     * missing ATTACHMENTS_TO_PREVIEW list is ignored without calling the subclass.
     */
    private val mediaEditorActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val attachments = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and later use the class-typed overload; older releases fall back to
                    // the untyped one below.
                    data.getParcelableArrayListExtra("ATTACHMENTS_TO_PREVIEW", Attachment::class.java)
                } else {
                    data.getParcelableArrayListExtra<Attachment>("ATTACHMENTS_TO_PREVIEW")
                }
                attachments?.let {
                    onMediaEditorActivityResultReceived(it)
                }
            }
        }
    }

    /**
     * Result of the preview screen opened for a GIPHY sticker; the returned "uri" extra is sent as
     * an IMAGE_STICKER attachment.
     */
    @Suppress("DEPRECATION")
    private val stickerPreviewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val gifImagePath = Uri.parse(result.data?.getStringExtra("uri"))
            sendGifImage(gifImagePath, imageType = Attachment.Type.IMAGE_STICKER)
        }
    }

    /**
     * Same flow as the sticker preview, except the result is typed IMAGE_EMOJI.
     */
    private val emojiPreviewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val gifImagePath = Uri.parse(result.data?.getStringExtra("uri"))
            sendGifImage(gifImagePath, imageType = Attachment.Type.IMAGE_EMOJI)
        }
    }

    /**
     * Fallback used by sendGifImage when the URI is not a recognised image or the storage
     * permission is missing; Attachment.of builds the list as FILE type.
     */
    private fun attachEditorContentToConversation(editorContentUri: Uri) {
        val attachments = Attachment.of(activity, editorContentUri, Attachment.Type.FILE)
        onMediaEditorActivityResultReceived(attachments as MutableList<Attachment>)
        toggleInputMethod(false)
    }

    /**
     * Built once, on first access, and handed to the emoji keyboard. Every event is dropped while
     * the file at audioFilePath exists.
     */
    val emojiFragmentEventListener: (emojiKeyboardClickEvent: EmojiKeyboardClickEvent) -> Unit by lazy {
        { event ->
            if (audioFilePath?.exists() != true) {
                when (event) {
                    is EmojiKeyboardClickEvent.OnEmojiItemClicked -> {
                        getTextInput()?.append(event.emoji)
                    }

                    is EmojiKeyboardClickEvent.OnBackSpaceButtonClicked -> {
                        // Action 0 is ACTION_DOWN, so the input handles it like a hardware delete
                        // key and removes the character before the cursor.
                        getTextInput()?.dispatchKeyEvent(KeyEvent(0, KeyEvent.KEYCODE_DEL))
                    }

                    is EmojiKeyboardClickEvent.OnGifButtonClicked -> {
                        openGifPopUp()
                    }

                    is EmojiKeyboardClickEvent.OnStickerClick -> {
                        onStickerClickEvent(event)
                    }

                    is EmojiKeyboardClickEvent.OnSearchButtonClicked -> {
                        // Setting this flag makes handleStickerSearch forward typed text as a
                        // query, and it makes a later sticker click clear the input.
                        isStickerSearchActive = true
                        getTextInput()?.apply {
                            FeedbackPrompter.showKeyboard(this)
                            requestFocus()
                        }
                        onStickerSearchButtonPressed()
                    }
                }
            }
        }
    }

    private fun onStickerClickEvent(event: EmojiKeyboardClickEvent.OnStickerClick) {
        // A blocked conversation ignores the click entirely, so nothing is downloaded or sent.
        if (!checkIfUserIsBlock()) {
            lifecycleScope.launch {
                val sticker = event.sticker
                var stickerFile: File? = null
                // withContext does not return until the inner launch finishes, so stickerFile is
                // assigned before the main-dispatcher block below reads it.
                withContext(ioDispatcher) {
                    launch {
                        // A non-empty iconStoragePath is used as is; otherwise the sticker is
                        // fetched from stickerUrl plus the animated or static extension.
                        val isHasLocalImage = sticker.iconStoragePath.isNotEmpty()
                        val imagePath =
                            if (isHasLocalImage) {
                                sticker.iconStoragePath
                            } else {
                                // Download the sticker and keep a copy in the cache directory
                                context?.let { context ->
                                    val fileUrl = sticker.stickerUrl + ChatUtils2.getStickerExtension(sticker.isAnimated)
                                    val file =
                                        runCatching {
                                            // submit().get() blocks until the download completes,
                                            // which is why this runs on ioDispatcher. Any failure
                                            // is caught and becomes null.
                                            Glide.with(context).downloadOnly()
                                                .load(fileUrl)
                                                ?.submit()?.get()
                                        }.getOrNull()
                                    if (file != null) {
                                        // The cache copy is named after the sticker, for example
                                        // cacheDir/name plus the extension, so the same sticker
                                        // maps to the same path each time.
                                        val path: String = "${requireContext().cacheDir.absolutePath}/${sticker.name}${ChatUtils2.getStickerExtension(sticker.isAnimated)}"
                                        ChatUtils2.copyFile(file, path)
                                        path
                                    } else {
                                        null
                                    }
                                }
                            }
                        // A null path (no context or a failed download) leaves stickerFile null,
                        // so nothing is sent, but the suggestion box is still hidden below.
                        imagePath?.let {
                            stickerFile = File(it)
                        }
                    }
                }
                withContext(mainDispatcher) {
                    stickerFile?.let {
                        val uri = Uri.fromFile(it)
                        sendGifImage(
                            uri, Attachment.Type.IMAGE_STICKER,
                            AwsUploadedFile(
                                sticker.stickerUrl + ChatUtils2.getStickerExtension(sticker.isAnimated),
                                uri,
                                stickerViewModel.getStickerName(sticker.name, uri),
                                57,
                                sticker.isAnimated
                            )
                        )
                    }
                    // Query text typed for a suggestion or search is cleared so it is not sent as
                    // a message after the sticker.
                    if (event.isClickedFromSuggestion || isStickerSearchActive) {
                        getTextInput()?.text?.clear()
                    }
                    hideStickerSuggestionBox(getSearchViewStub())
                }
            }
        }
    }

    private fun openGifPopUp() {
        // The picker offers gif, sticker and emoji tabs. The theme is dark when either the app
        // night mode or the system dark mode is on.
        if (checkIfUserIsBlock()) return
        val theme: GPHTheme = if (ThemeUtils.isNightModeEnabled(requireContext()) || ThemeUtils.isSystemDarkMode(requireContext())) GPHTheme.Dark else GPHTheme.Light
        val settings = GPHSettings(theme = theme)
        settings.mediaTypeConfig =
            arrayOf(GPHContentType.gif, GPHContentType.sticker, GPHContentType.emoji)
        val dialog = GiphyDialogFragment.newInstance(settings)
        // The getter builds a new listener object on each read; this dialog keeps the one read
        // here.
        dialog.gifSelectionListener = gifSelectionListener
        dialog.show(childFragmentManager, "gifs_dialog")
    }

    /**
     * Only the word after the last space is searched. For "hello cat", lastIndexOf gives 5 and the
     * query is "cat"; with no space, -1 + 1 = 0 selects the whole text. Empty text sends
     * String.ignoreStringCompanion() instead.
     */
    fun handleStickerSearch() {
        if (isStickerSearchActive) {
            getTextInput()?.text?.takeIf { text ->
                text.isNotEmpty()
            }?.let { queryText ->
                val lastText = queryText.subSequence(
                    queryText.lastIndexOf(" ") + 1, queryText.length
                )
                stickerViewModel.onQueryChange(lastText.toString())
            } ?: stickerViewModel.onQueryChange(String.ignoreStringCompanion())
        }
    }

    private val gifSelectionListener: GiphyDialogFragment.GifSelectionListener
        get() = object : GiphyDialogFragment.GifSelectionListener {
            override fun onGifSelected(
                media: Media, searchTerm: String?, selectedContentType: GPHContentType
            ) {
                // The fixed-width rendition's URL is passed to either screen.
                val gifImagePath = media.images.fixedWidth?.gifUrl
                val intent: Intent
                // GIFs go to the media editor, which returns an attachment list. Stickers and
                // emoji go to IndependentActivity, which returns a single "uri".
                if (selectedContentType == GPHContentType.gif) {
                    intent = Intent(context, MediaEditorActivity::class.java)
                    intent.putExtra("GIPHY", gifImagePath.toString())
                    intent.putExtra(
                        "NAVIGATION_TYPE", MediaEditorActivity.NavigationType.GIPHY
                    )
                } else {
                    intent = Intent(context, IndependentActivity::class.java)
                    intent.putExtra("url", gifImagePath.toString())
                }
                intent.putExtra(
                    "picture", conversation?.picture ?: String.ignoreStringCompanion(),
                )
                // Extras common to both targets: conversation picture, the nav destination id and
                // the conversation name.
                intent.putExtra("default_nav_host_key", R.id.sticker_emoji_nav_host_destination)
                intent.putExtra(
                    "name", conversation?.name.toString()
                )
                // Both are reset before another activity is launched from this screen.
                shouldAskForHideChatPin = false
                clearPendingViewIntent()
                // The content type picks the launcher, and so how the result is typed; other types
                // open nothing.
                when (selectedContentType) {
                    GPHContentType.gif -> mediaEditorActivityLauncher.launch(intent)
                    GPHContentType.sticker -> stickerPreviewLauncher.launch(intent)
                    GPHContentType.emoji -> emojiPreviewLauncher.launch(intent)
                    else -> {}
                }
            }

            override fun onDismissed(selectedContentType: GPHContentType) {}
        }

    /**
     * The search flag is cleared even when there is no stub to hide.
     */
    fun hideStickerSuggestionBox(stickerViewStub: ViewStub?) {
        isStickerSearchActive = false
        if (stickerViewStub != null) {
            stickerViewStub.hideView()
        }
    }

    /**
     * Matches the tag used by showEmojiFragment; if nothing is found, nothing happens.
     */
    fun removeEmojiFragment() {
        // This looks in the child fragment manager, where showEmojiFragment adds the fragment
        // under the same tag.
        val emojiFragment = childFragmentManager.findFragmentByTag("EmojiViewFragmentTag") as EmojiViewFragment?
        if (emojiFragment != null) {
            childFragmentManager.beginTransaction().apply {
                remove(emojiFragment)
            }.commit()
        }
    }

    /**
     * A new EmojiViewFragment is created on every call with the given callback and edit flag. It
     * is added when the tag is absent, otherwise it replaces whatever the container holds, so only
     * one stays registered under the tag.
     */
    fun showEmojiFragment(containerId: Int, isEditMessage: Boolean = false, event: (EmojiKeyboardClickEvent) -> Unit) {
        val bundle = Bundle()
        bundle.putBoolean(NewConversationFragment.IS_EDIT_MESSAGE_ACTIVE, isEditMessage)
        val emojiViewFragment = EmojiViewFragment(event)
        emojiViewFragment.arguments = bundle
        val tag = "EmojiViewFragmentTag"
        val emojiFrag = childFragmentManager.findFragmentByTag(tag)
        if (emojiFrag == null) {
            childFragmentManager.beginTransaction().apply {
                add(containerId, emojiViewFragment, tag)
            }.commit()
        } else {
            childFragmentManager.beginTransaction().apply {
                replace(containerId, emojiViewFragment, tag)
            }.commit()
        }
    }

    /**
     * On Android 11 and later, or with write-storage permission, an image MIME type produces one
     * attachment of imageType carrying the optional uploaded-file info. Any other case goes
     * through the FILE fallback. Both paths return true.
     */
    open fun sendGifImage(uri: Uri, imageType: Attachment.Type, awsUploadedFile: AwsUploadedFile? = null): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || hasPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            val type =
                MimeUtils.guessMimeTypeFromUri(
                    requireContext(), uri
                )
            // A null or non-image MIME type falls through to the file path below.
            if (type?.startsWith("image/") == true) {
                val attachments = Attachment(
                    uri, imageType,
                    MimeUtils.guessMimeTypeFromUri(requireContext(), uri)
                )
                // Tapped stickers pass their remote URL and name here; GIPHY results pass null.
                attachments.setAwsUploadedFile(awsUploadedFile)
                onMediaEditorActivityResultReceived(
                    listOf(attachments)
                )
                return true
            }
        }
        attachEditorContentToConversation(uri)
        return true
    }


    /**
     * The container must already hold a StickerFragment, because the cast is unchecked. It
     * receives the click callback and the view model's initial stickers as the starting results.
     */
    fun prepareStickerSearch(containerId: Int, event: (EmojiKeyboardClickEvent) -> Unit) {
        (childFragmentManager.findFragmentById(containerId) as StickerFragment).apply {
            setHorizontalGrid(event)
            setSearchResult(this@ConversationStickerEmojiCommonFragment.stickerViewModel.initialStickers as ArrayList<Sticker>)
        }
    }
}
