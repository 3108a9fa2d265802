package com.app.velvilix.util.views.avatarview.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.avatar.ui.AvatarLazyHolder
import app.avatar.ui.InitialsGenerator
import app.call.bridge.AvatarImages
import app.ui.binding.AvatarViewBinding
import app.util4.ignoreStringCompanion
import app.util4.nullIfBlank
import app.util4.removeWhitespace
import avatar.AvatarDisplayNameUpdater
import avatar.AvatarViewBase
import androidx.viewbinding.ViewBindings
import com.app.velvilix.R

/** A Widget for displaying Avatars.  */
class AvatarView : AvatarViewBase {
    /** Whether the inner TextView has no padding of its own, so a size-relative padding is applied  */
    private var hasDefaultPadding = true
    /** The displayName of the Initials  */
    private var displayName = String.ignoreStringCompanion()
    /** The colorKey for the Initials background-color  */
    private var colorKey: String? = null
    private val imageView: ImageView
        get() = binding.avatarImageView
    private val textView: AppCompatTextView
        get() = binding.tvBackground
    private val binding: AvatarViewBinding
    lateinit var initialsFactory : InitialsGenerator
    lateinit var colorGenerator : AvatarLazyHolder

    /**
     * Load the Avatar from the given path
     *
     * @param path
     * location to load the image from
     * @param onLoadComplete to be called after loading image
     */
    fun loadImage(path: String?, data: Int?, isCircular: Boolean, onLoadComplete: (() -> Unit)?) {
        setVisibilities(imageVisible = true, textVisible = false)
        AvatarImages.loadImage(imageView, path, data, isCircular, onLoadComplete)
    }

    /** Shows the image at [path], or the initials of [userId] (else [name]) when there is none. */
    fun loadAvatar(path: String?, userId: String?, name: String? = null) {
        AvatarView.loadAvatar(this, path, userId, name)
    }

    /** [loadAvatar] in the argument order of the contact dialogs: image, name, then user id. */
    fun setAvatar(path: String?, name: String?, userId: String?) {
        loadAvatar(path, userId, name)
    }

    /**
     * Show the initials of the name on a background picked by the colorKey.
     * The part of the colorKey before its first "+" is parsed as a number and that
     * number modulo 7 selects the text and background colors; a key that can't be
     * parsed selects the first colors.
     * @param name the displayName used to generate the initials
     * @param key the key used to map a certain color
     */
    fun showInitials(name: String?, key: String?) {
        // Drops the previous image so it is not kept while initials show.
        if (imageView.drawable != null) {
            imageView.setImageDrawable(null)
        }
        // A null or blank name becomes "*", so the blank check in updateInitialsView never stops
        // this call.
        displayName = name?.nullIfBlank() ?: "*"
        colorKey = key
        // Clears the marker so updateInitialsView recomputes for the new name and key.
        textView.tag = null
        setVisibilities(true, false)
        updateInitialsView()
    }

    /**
     * Update the initials and text-background-color
     */
    private fun updateInitialsView() {
        // The tag means the initials are already applied. showInitials clears it to force a
        // rebuild, so calls from attach are no-ops otherwise.
        if (displayName.isBlank() || (textView.tag == TEXT_CACHE_TImEOUT_TAG)) return
        val trimmedDisplayName = displayName.trim()
        val key = trimmedDisplayName
        val text: String = if (key.isNotBlank()) {
            // The cache is keyed by the trimmed name. A blank cached value is treated as missing
            // and rebuilt.
            initialsFactory.initialsCache.get(key).let {
                    initials -> if (initials == null || initials.isBlank()) {
                        // Keys containing '+' use their first two non-whitespace characters.
                        // Example: "+1 555" gives "+1".
                        if (key.contains('+')) {
                                key.removeWhitespace().take(2)
                            } else {
                                // Multi-word names combine the first and last word only. Example:
                                // "Ann Marie Lee" uses "Ann" and "Lee".
                                val spaceIndex = key.indexOf(' ')
                                if (spaceIndex < 0) {
                                    initialsFactory.getInitials(key)
                                } else {
                                    val firstWord = key.substring(0, spaceIndex)
                                    val lastWord = key.substring(key.lastIndexOf(' ')+1)
                                    initialsFactory.getInitials(firstWord) +
                                            initialsFactory.getInitials(lastWord)
                                }
                            }
                            .also {
                                // Only non-blank results are cached, so a failed result is retried
                                // next time.
                                if (key.isNotBlank() && it.isNotBlank()) {
                                    initialsFactory.initialsCache.put(key, it)
                                }
                            }
                    } else {
                        initials
                    }
                }
        } else key

        // The index is always in 0..6 because mod with a positive divisor is never negative.
        // Example: key "12+ab" gives 12 mod 7 = 5, and "-3" gives 4. Both color lists need at
        // least seven entries.
        val color = colorGenerator.primaryLazy.value[(colorKey?.let { it.substringBefore("+").toLongOrNull() } ?: 0L)
            .mod(7L).toInt()]
        val bg = colorGenerator.secondaryLazy.value[(colorKey?.let { it.substringBefore("+").toLongOrNull() } ?: 0L)
            .mod(7L).toInt()]
        this.setCardBackgroundColor(bg);
        textView.run {
            // Marks the initials as applied so repeated calls skip the work.
            tag = TEXT_CACHE_TImEOUT_TAG;
            setTextColor(color)
            setText(text)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_avatar, this)

        // Records which lookup failed so the exception names the missing view.
        var missingId = R.id.avatar_image_view
        val avatarImageView = ViewBindings.findChildViewById(this, R.id.avatar_image_view) as AppCompatImageView?
        if (avatarImageView != null) {
            missingId = R.id.tv_background
            val headerAvatar = ViewBindings.findChildViewById(this, R.id.tv_background) as AppCompatTextView?
            if (headerAvatar != null) {
                binding = AvatarViewBinding(this, avatarImageView, headerAvatar)
                // The 12% padding in onSizeChanged is applied only when the layout gave the text
                // no padding at all.
                hasDefaultPadding = textView.paddingLeft == 0 &&
                        textView.paddingTop == 0 && textView.paddingRight == 0 &&
                        textView.paddingBottom == 0
                setCardElevation(0f)
                ContextCompat.getColor(context, R.color.avatar_background)
                    .let(::setCardBackgroundColor)
                return
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Show/Hide the Initials background and text, and the image
     *
     * @param textVisible whether to display the initials view
     * @param imageVisible whether to display the image view
     */
    internal fun setVisibilities(textVisible: Boolean, imageVisible: Boolean) {
        imageView.visibility = if (imageVisible) View.VISIBLE else View.GONE
        textView.visibility = if (textVisible) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateInitialsView()
    }

    public override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        if (hasDefaultPadding) {
            // Example: width 100 gives 12 pixels on each side.
            val padding = (width * 0.12).toInt()
            textView.setPadding(padding, padding, padding, padding)
        }
    }

    fun setAutoSizeTextTypeWithDefaults(value: Int) {
        textView.run {
            // From API 27 this goes through TextViewCompat. Below that, the AppCompatTextView's
            // own method is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, value)
            } else {
                this.setAutoSizeTextTypeWithDefaults(value)
            }
        }
    }

    fun setImageDrawable(drawable: Drawable?) {
        setVisibilities(textVisible = false, imageVisible = true)
        imageView.setImageDrawable(drawable)
    }

    fun setImageResource(resId: Int) {
        setVisibilities(textVisible = false, imageVisible = true)
        imageView.setImageResource(resId)
    }

    fun setTextSize(size: Float) {
        textView.setTextSize(size)
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /** Tag set on the text view while it shows generated initials  */
        private const val TEXT_CACHE_TImEOUT_TAG = "x099"

        /**
         * A non-blank path loads the image. Otherwise initials come from userId if it is
         * non-blank, else from name, and the color key is always name.
         */
        fun loadAvatar(view: AvatarView, path: String?, userId: String?, name: String? = null) {
            path?.takeIf(String::isNotBlank)
                ?.let {
                    view.loadImage(
                        it,
                        null,
                        false,
                        AvatarDisplayNameUpdater(view, userId, name)
                    )
                }
                ?: view.showInitials(userId?.takeIf(String::isNotBlank) ?: name, name)
        }
    }
}
