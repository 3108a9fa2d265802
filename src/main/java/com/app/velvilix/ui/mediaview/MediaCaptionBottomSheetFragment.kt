/*
 * A keyboard-style bottom sheet for editing a media caption. Callers set the public fields before
 * the views are created, and initUserInterface copies them into the input, toggle and icons. Each
 * input event goes to a small listener object that holds this fragment. The sheet closes on the
 * input's back detection, on pause, or through dismiss, and onDismiss then releases focus, the
 * keyboard and the root's global layout listener.
 */
package com.app.velvilix.ui.mediaview

import app.keyboard.FeedbackPrompter
import app.ui.binding.MessageInputBinding as LayoutMediaCaptionBinding
import kotlinx.coroutines.launch
import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import app.ui.caption.CaptionButtonClickListener
import app.ui.caption.CaptionClickListener
import app.ui.caption.CaptionLayoutListener
import app.ui.caption.CaptionLayoutListenerCoroutine
import app.ui.caption.CaptionTextWatcher
import app.ui.caption.CheckedChangeListener
import app.ui.caption.EditorActionListener
import app.ui.caption.ParentTouchInterceptor
import com.app.velvilix.R
import app.media5.NoOpInsetsCallback
import app.util4.EMPTY
import app.util4.hideView
import app.util4.showView

class MediaCaptionBottomSheetFragment : Hilt_MediaCaptionBottomSheetFragment<LayoutMediaCaptionBinding>(LayoutMediaCaptionBinding::inflate) {

    /**
     * These fields are read once in initUserInterface, so changing them after the views exist does
     * not change the sheet on screen.
     */
    var toggleChecked = false
    var isReadOnly = false
    /**
     * When true, a hint and a length filter from resources cap the caption, and that filter
     * replaces any filters the input already had.
     */
    var showLengthLimit = false
    /** Left icon (add more media, as in the editor's caption bar). */
    var listener: (() -> Unit)? = null

    /** Right icon or the keyboard's done key (send, as in the editor's caption bar). */
    var presenter: (() -> Unit)? = null
    /** Every edit of the caption. */
    var dialogCallback: ((String) -> Unit)? = null
    /**
     * A View visibility constant applied to the toggle as it is; the toggle is hidden by default.
     */
    var toggleVisibility = View.GONE
    var caption = String.EMPTY

    var captionCallback: NoOpInsetsCallback? = null
    /**
     * onDismiss removes this same instance from the root's view tree observer.
     */
    val layoutListener = CaptionLayoutListener(this)
    val touchListener = ParentTouchInterceptor()
    val editorActionListener = EditorActionListener(this)

    override fun getTheme(): Int {
        return R.style.Theme_KeyboardSheetDialog
    }

    override fun initUserInterface(rootView: View) {
        viewDataBinding.apply {
            messageInput.apply {
                setBackDetector { dismiss() }
                setOnTouchListener(touchListener)
                // The done action together with a plain text class, without the multiline flag,
                // gives the keyboard a done key, and editorActionListener handles that key.
                imeOptions = EditorInfo.IME_ACTION_DONE
                setRawInputType(InputType.TYPE_CLASS_TEXT)
                setOnEditorActionListener(editorActionListener)
                requestFocus()
            }
            messageInput.addTextChangedListener(
                CaptionTextWatcher(
                    this@MediaCaptionBottomSheetFragment
                )
            )
            rightIcon.setOnClickListener(CaptionClickListener(this@MediaCaptionBottomSheetFragment, 0))
            toggle.setOnCheckedChangeListener(
                CheckedChangeListener(
                    this@MediaCaptionBottomSheetFragment
                )
            )
            leftIcon.setOnClickListener(CaptionButtonClickListener(this@MediaCaptionBottomSheetFragment))

            // Launched on lifecycleScope, so this work is cancelled when the fragment is
            // destroyed.
            lifecycleScope.launch(mainDispatcher) {
                CaptionLayoutListenerCoroutine(this@MediaCaptionBottomSheetFragment).run()
            }

            toggle.visibility = toggleVisibility
            // The checked state is set after the listener is attached, so a true toggleChecked
            // also calls CheckedChangeListener once at startup.
            toggle.isChecked = toggleChecked

            // The left icon is hidden when the caption is read-only or the toggle starts checked;
            // this is decided only here, at startup.
            if(isReadOnly || toggleChecked) leftIcon.hideView()
            else leftIcon.showView()

            if (showLengthLimit) {
                messageInput.apply {
                    hint = getString(R.string.limit_caption)
                    // The filter is set before setText below, so a preset caption longer than the
                    // limit is cut to the limit. With a limit of N, pasted text also keeps only
                    // its first N characters.
                    filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(resources.getInteger(R.integer.caption_length_limit))
                    )
                }
            }
            messageInput.setText(caption)
            // Puts the cursor after the last character of the preset caption.
            messageInput.setSelection(messageInput.length())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewDataBinding.messageInput.clearFocus()
        FeedbackPrompter.hideKeyboard(this)
        // Once the sheet is gone, the layout listener no longer fires on the root.
        viewDataBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onPause() {
        super.onPause()
        FeedbackPrompter.hideKeyboard(this)
        // Leaving the screen closes the sheet every time, and dismiss in turn leads to onDismiss.
        dismiss()
    }
}
