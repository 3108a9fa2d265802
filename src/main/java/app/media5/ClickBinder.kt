/*
 * A set of static view helpers. They set text direction from the first character, route window
 * insets to an InsetsPaddingListener chosen by a bitmask, and build a bold clickable "read more"
 * suffix. They also keep one coroutine scope per attached view, scale chat text size, truncate
 * long messages behind ReadMoreSpan, and set the alpha of every view in a constraint Group.
 * setTruncatedText depends on buildSuffixedSpan to append the clickable suffix.
 */
package app.media5

import com.app.velvilix.R
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.call.bridge.DebouncedClickListener
import app.settings.prefs.ChatFontSize
import app.settings.prefs.FontScaler
import app.ui.search.LinkTouchMovementMethod
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.util.Locale
import kotlin.jvm.internal.Ref

object ClickBinder {
  @JvmStatic
  fun applyTextDirection(view: View, text: String) {
    // An empty string falls back to the locale's display name, so index 0 always exists.
    val safeText = if (text.isEmpty()) Locale.getDefault().displayName else text
    view.textDirection = try {
      // Only the first character decides: a Hebrew or Arabic letter gives RTL, while a Latin
      // letter, digit or punctuation mark gives LTR.
      val dir = Character.getDirectionality(safeText[0])
      when (dir) {
        Character.DIRECTIONALITY_RIGHT_TO_LEFT,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> View.TEXT_DIRECTION_RTL

        else -> View.TEXT_DIRECTION_LTR
      }
    } catch (e: Exception) {
      View.TEXT_DIRECTION_LTR
    }
  }

  @JvmStatic
  fun attachInsetsListener(
    view: View,
    onInsets: ((Insets) -> Unit)?,
    defaultsMask: Int
  ) {
    // A set bit selects the default for that setting; a cleared bit leaves 0 / false
    val top = if ((defaultsMask and 1) != 0) -1 else 0
    // Example: mask 5 gives top -1, bottom 0 and consume true, and keeps onInsets as the callback.
    val bottom = if ((defaultsMask and 2) != 0) -1 else 0
    val consume = (defaultsMask and 4) != 0
    // Bit 8 swaps in a no-op callback; without it, onInsets must be non-null or the !! throws.
    val callback: (Insets) -> Unit = if ((defaultsMask and 8) != 0) { _ -> } else onInsets!!
    val listener = InsetsPaddingListener(top, bottom, callback, consume)
    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    // Asks for a fresh insets dispatch, so the new listener receives the current insets without
    // waiting for a later change.
    ViewCompat.requestApplyInsets(view)
  }

  @JvmStatic
  fun buildSuffixedSpan(
    context: Context,
    baseString: String,
    formatLinks: ((String) -> SpannableStringBuilder)?,
    span: ClickableSpan
  ): SpannableStringBuilder {
    val normal = context.getString(R.string.read_more)
    // With no formatter, the base text is used unstyled.
    val builder = formatLinks?.invoke(baseString) ?: SpannableStringBuilder(baseString)
    val withSuffix =
      builder.append(" $normal")
    // The +1 skips the added space. The offsets assume the builder held exactly baseString's
    // length before the append. Example: "Hi" plus "More" gives "Hi More", so the span runs from 3
    // to 7.
    val start = baseString.length + 1
    val end = withSuffix.length

    withSuffix.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    withSuffix.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return withSuffix
  }

  @JvmStatic
  fun getOrCreateAttachListener(view: View): CoroutineScope {
    // The scope is cached in a view tag, so repeated calls on the same view return the same scope.
    val existing = view.getTag(R.id.viewAttachListener) as? CoroutineScope
    if (existing != null) return existing
    val newHolder = ViewScopeHolder()
    if (view.isAttachedToWindow) {
      view.addOnAttachStateChangeListener(newHolder)
      view.setTag(R.id.viewAttachListener, newHolder)
    } else {
      // Not attached: the scope is cancelled right away
      newHolder.cancel(null)
    }
    return newHolder
  }

  @JvmStatic
  fun setClickAction(view: View, block: (View) -> Unit) {
    view.setOnClickListener(DebouncedClickListener(block))
  }

  @JvmStatic
  fun applyChatFontSize(
    textView: TextView,
    context: Context,
    attrs: AttributeSet,
    chatFontSizeManager: FontScaler
  ) {
    val level = chatFontSizeManager.fontSize
    // MEDIUM keeps the size from the layout untouched.
    if (level != ChatFontSize.MEDIUM) {
      val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize), 0, 0)
      // -1 marks a textSize attribute that is absent from attrs, in which case no scaling is
      // applied.
      val originalSize = typedArray.getDimension(0, -1f)
      if (originalSize != -1f) {
        val scaled = chatFontSizeManager.scaleFor(
          context,
          originalSize,
          FontScaler.ScaleKind.Pixel
        )
        textView.textSize = scaled
      }
      // Recycled only here, because the array is obtained only inside this branch.
      typedArray.recycle()
    }
  }

  @JvmStatic
  fun setTruncatedText(
    textView: TextView,
    text: SpannableStringBuilder,
    linkify: LinkTouchMovementMethod,
    formatLinks: (String) -> SpannableStringBuilder,
    maxChars: Int?,
    showOrHideLink: (Int) -> Unit
  ) {
    val limit = textView.resources.getInteger(R.integer.message_max_limit)

    // Example with a limit of 500 and an 800-character text: maxChars null or 300 truncates, while
    // maxChars 900 shows the full text.
    if (text.length >= limit && (maxChars == null || maxChars < text.length)) {
      // A maxChars below the resource limit tightens the cut (300 stays 300); otherwise the limit
      // itself is used.
      val visibleLimit = if (maxChars != null && maxChars < limit) maxChars else limit
      val baseText = "${text.subSequence(0, visibleLimit)}... "
      // The holder lets ReadMoreSpan receive a reference to its own slot before the span exists;
      // the slot is filled on the next line.
      val readMoreHandle = Ref.ObjectRef<ClickableSpan?>()

      readMoreHandle.element = ReadMoreSpan(
        textView = textView,
        targetLength = limit,
        fullText = text,
        readMoreText = textView,
        span = readMoreHandle,
        movementMethod = linkify,
        showOrHideLink = showOrHideLink,
        trimCollapsedText = formatLinks
      )
      val finalText = buildSuffixedSpan(
        textView.context,
        baseText,
        formatLinks,
        readMoreHandle.element!!
      )

      textView.text = finalText
      // The movement method is set in both branches so that link and "read more" taps stay
      // clickable.
      textView.movementMethod = linkify
    } else {
      textView.text = text
      textView.movementMethod = linkify
    }
  }

  @JvmStatic
  fun setGroupAlpha(group: Group, alpha: Float) {
    // Each referenced id is looked up from the group's root view, so the views need not be direct
    // siblings of the Group.
    for (viewId in group.referencedIds) {
      val targetView = group.rootView.findViewById<View>(viewId)
      targetView.alpha = alpha
    }
  }

}
