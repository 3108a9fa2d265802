package com.app.velvilix.util

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.emoji2.widget.EmojiTextView
import app.media5.ClickBinder
import app.settings.prefs.FontScaler
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject

/**
 * The emoji-capable [DynamicSizeTextView]: its text size follows the chat font size the user
 * picked.
 */
open class DynamicSizeEmojiTextView(context: Context, attrs: AttributeSet?) :
    EmojiTextView(context, attrs), GeneratedComponentManager<Any> {

    @Inject
    lateinit var chatFontSizeManager: FontScaler

    private var componentManager: ViewComponentManager? = null

    init {
        // The layout preview has no component graph.
        if (!isInEditMode) {
            (generatedComponent() as DynamicSizeEmojiTextView_GeneratedInjector).injectDynamicSizeEmojiTextView(this)
            if (attrs != null) {
                ClickBinder.applyChatFontSize(this, context, attrs, chatFontSizeManager)
            }
        }
    }

    /** Sets the text size to [size] sp scaled by the chat font size. */
    fun setTextSizeInSp(size: Float) {
        setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            chatFontSizeManager.scaleFor(context, size, FontScaler.ScaleKind.SP)
        )
    }

    /** Sets the text size from a dimension in pixels, scaled by the chat font size. */
    fun setDynamicTextSize(sizePx: Float) {
        textSize = chatFontSizeManager.scaleFor(context, sizePx, FontScaler.ScaleKind.Pixel)
    }

    override fun generatedComponent(): Any {
        val manager = componentManager ?: ViewComponentManager(this, false).also { componentManager = it }
        return manager.generatedComponent()
    }
}
