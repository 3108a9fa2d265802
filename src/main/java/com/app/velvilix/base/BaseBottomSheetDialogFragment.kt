/*
 * Provides a generic base for bottom sheet dialogs that inflates a view binding with the supplied
 * inflate function, keeps it only while the view exists, and hands the created view to the
 * subclass through initUserInterface. Lifecycle order matters: onCreate applies the Material 3
 * bottom sheet overlay style, onCreateView fills the binding, onViewCreated calls
 * initUserInterface, and onDestroyView clears the binding. The injected dispatchers, string
 * resolver and dialog manager back displayAlert, which shows a cancelable message dialog on the
 * main dispatcher. setUpEmojiPopup builds an emoji popup styled from theme and resource colors and
 * stores it in emojiPopup.
 */
package com.app.velvilix.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import colors.ColorResolver
import com.app.velvilix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.emoji.EmojiPopup
import app.emoji.EmojiPopupStyle
import app.util4.EMPTY
import app.call.bridge.DialogManager
import app.call.bridge.StringResolver
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Base class for all BottomSheetDialogFragment in app.
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding>(private val inflate: Inflate<VB>) :
        BottomSheetDialogFragment() {

    /**
     * Nullable backing field, so the binding, which holds the view tree, can be dropped in
     * onDestroyView while the fragment instance lives on.
     */
    private var _binding: VB? = null

    // This property is only valid in between onCreateView and onDestroyView.
    @Suppress("DEPRECATION")
    val viewDataBinding
        get() = _binding.orNoView<VB>()

    @Inject
    lateinit var defaultDispatcher: CoroutineDispatcher

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var resourceHelper: StringResolver

    @Inject
    lateinit var dialogManager: DialogManager

    var emojiPopup: EmojiPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Material3_BottomSheetDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Only the inflater is handed to inflate; the container and saved state are not passed on.
        _binding = inflate(inflater)
        return requireNotNull(_binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference here keeps the fragment from holding on to a destroyed view tree
        // when the fragment outlives its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUserInterface(view)
    }

    open fun displayAlert(
            @StringRes title: Int = 0,
            @StringRes messageResourceId: Int = 0,
            message: String = String.EMPTY
    ) {
        // Runs in the fragment's lifecycleScope on mainDispatcher, so the job is cancelled once
        // the fragment's lifecycle is destroyed. A zero resource id means "not given": title 0
        // yields an empty title, and messageResourceId 0 falls back to the literal message. For
        // example, displayAlert(message = "x") shows "x" with no title.
        lifecycleScope.launch(mainDispatcher) {
            dialogManager.showMessageDialog(
                    requireContext(),
                    if (title == 0) String.EMPTY else resourceHelper.getString(title),
                    if (messageResourceId == 0) message else resourceHelper.getString(
                            messageResourceId
                    ),
                    isCancelable = true
            )
        }
    }

    fun setUpEmojiPopup(
            editText: EditText,
            parentContainer: View,
            emojiBtnToggle: ImageButton
    ) {
        val context = requireContext()
        // These theme colors are resolved but not handed to the popup style
        ColorResolver.resolveColor(context, 2130969248, R.color.emoji_popup_theme_fallback)
        ColorResolver.resolveColor(context, android.R.attr.colorPrimary, R.color.emoji_popup_color_primary_fallback)
        ColorResolver.resolveColor(context, android.R.attr.colorAccent, R.color.emoji_popup_color_accent_fallback)
        // These three attribute colors and the three plain resource colors below are the values
        // that feed EmojiPopupStyle: surface, divider and text first, then the three attribute
        // colors.
        val attrColor = ColorResolver.resolveColor(context, 2130969250, R.color.emoji_popup_primary)
        val secondAttrColor = ColorResolver.resolveColor(context, 2130969253, R.color.emoji_popup_secondary)
        val thirdAttrColor = ColorResolver.resolveColor(context, 2130969254, R.color.emoji_popup_tertiary)
        // Plain color resources read through editText's context rather than through a theme
        // attribute with a fallback.
        val surfaceColor = ContextCompat.getColor(editText.context, R.color.emoji_popup_background)
        val dividerColor = ContextCompat.getColor(editText.context, R.color.emoji_popup_divider)
        val textColor = ContextCompat.getColor(editText.context, R.color.emoji_popup_text)
        val style = EmojiPopupStyle(
                surfaceColor,
                dividerColor,
                textColor,
                attrColor,
                secondAttrColor,
                thirdAttrColor
        )

        // Each call replaces any popup already stored in emojiPopup. Only the first and last
        // callbacks act, switching the toggle button between the smiley and keyboard icons; the
        // four middle callbacks do nothing.
        emojiPopup = EmojiPopup(
                parentContainer,
                editText,
                style,
                { emojiBtnToggle.setImageResource(R.drawable.ic_smiley_face) },
                {},
                {},
                {},
                {},
                { emojiBtnToggle.setImageResource(R.drawable.ic_keyboard) }
        )
    }

    /**
     * Called from onViewCreated after the binding exists, so implementations can use
     * viewDataBinding here.
     */
    abstract fun initUserInterface(view: View)
}
