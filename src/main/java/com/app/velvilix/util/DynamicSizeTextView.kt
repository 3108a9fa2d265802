package com.app.velvilix.util

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.media5.ClickBinder
import app.settings.prefs.FontScaler
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject

/**
 * A TextView whose text size follows the chat font size the user picked: the size from XML is
 * scaled on construction, and sizes set later in sp go through [setTextSizeInSp].
 */
open class DynamicSizeTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs), GeneratedComponentManager<Any> {

    @Inject
    lateinit var chatFontSizeManager: FontScaler

    private var componentManager: ViewComponentManager? = null

    init {
        // The layout preview has no component graph.
        if (!isInEditMode) {
            (generatedComponent() as DynamicSizeTextView_GeneratedInjector).injectDynamicSizeTextView(this)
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

    override fun generatedComponent(): Any {
        val manager = componentManager ?: ViewComponentManager(this, false).also { componentManager = it }
        return manager.generatedComponent()
    }
}
