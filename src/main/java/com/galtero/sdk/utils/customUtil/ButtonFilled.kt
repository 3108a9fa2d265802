package com.galtero.sdk.utils.customUtil

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The wallet SDK's filled action button, placed in layouts by its class name.
 */
class ButtonFilled @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs)
