/*
 * Creates the settings list's row holders. The view type of each item selects a layout, whose
 * child views are looked up by id and wrapped in the matching holder, along with the listeners
 * that row kind uses. The notification, switch and description rows check their ids one at a time
 * and throw a NullPointerException naming the first id not found. Any type not listed falls back
 * to a footer row. Items come from BaseRecyclerAdapter through getItems; this class holds no list.
 */
package app.settings3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks2.ConsentListener
import app.callbacks2.ItemCheckListener
import app.callbacks2.ResultListener
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.ui.binding.ConstraintTextLabelBinding
import app.ui.binding.FooterBinding
import app.ui.binding.NotificationItemBinding
import app.ui.binding.SettingsItemBinding
import app.ui.binding.SettingsRowBinding
import app.ui.binding.ItemSettingsSwitchBinding
import app.ui.binding.TextPairBinding3
import androidx.viewbinding.ViewBindings
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import app.conversation.viewholder.MultiTypeViewHolder

/**
 * onItemClickListener goes to the base adapter; checkListener reaches only down-summary rows and
 * clickListener only dialogue-confirmation rows, and both default to null.
 */
class SettingsAdapter(
    onItemClickListener: OnItemClickListener?,
    private val consentListener: ConsentListener?,
    private val checkListener: ResultListener? = null,
    private val clickListener: ItemCheckListener? = null
) : BaseRecyclerAdapter<SettingsItem>(onItemClickListener) {

    override fun getItemViewType(position: Int): Int {
        // The view type is the item's SettingsItemType ordinal, which it keeps in maxLines.
        return getItems()[position].maxLines
    }

    /**
     * type is the ordinal from getItemViewType, so reordering SettingsItemType changes which
     * branch each stored value selects.
     */
    override fun createBaseViewHolder(parent: ViewGroup, type: Int): BindingViewHolder<SettingsItem> {
        return when (type) {
            // Same layout and holder as the confirmation row below, but wired to checkListener,
            // passed by name, instead of clickListener.
            SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal -> {
                NestedSettingViewHolder(
                    SettingsRowBinding.inflate(LayoutInflater.from(parent.context), parent),
                    consentListener,
                    checkListener = checkListener
                )
            }

            // clickListener is passed as the third argument; checkListener is not passed.
            SettingsItemType.TYPE_ITEM_DIALOGUE_CONFIRMATION.ordinal -> {
                NestedSettingViewHolder(
                    SettingsRowBinding.inflate(LayoutInflater.from(parent.context), parent),
                    consentListener, clickListener
                )
            }

            // Notification and full-screen-intent rows share one layout and one holder, so only
            // their item data tells them apart.
            SettingsItemType.TYPE_ITEM_NOTIFICATION.ordinal,
            SettingsItemType.TYPE_ITEM_FULL_SCREEN_INTENT.ordinal -> {
                // attachToRoot is false because RecyclerView attaches the row itself; parent only
                // supplies layout params.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_notification, parent, false)
                // Bind the child views, reporting the first one that is missing
                var missingId = R.id.imageViewNotificationIcon
                val icon = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
                if (icon != null) {
                    missingId = R.id.textViewSummary
                    val summary = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                    if (summary != null) {
                        missingId = R.id.textViewSubSummary
                        // The sub-summary view is only checked for presence; the binding keeps the
                        // icon, summary and title.
                        if ((ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?) != null) {
                            missingId = R.id.textViewTitle
                            val title = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                            if (title != null) {
                                val binding = NotificationItemBinding(view as CardView, icon, summary, title)
                                // Returning from inside the branch leaves the method directly;
                                // reaching the throw below means some lookup returned null.
                                return IntentItemViewHolder(binding.root).apply { this.binding = binding }
                            }
                        }
                    }
                }
                // getResourceName yields the full package:type/entry name of the missing id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // The root of this layout is the text view itself, so the same view fills both fields
            // of the binding.
            SettingsItemType.TYPE_TEXT.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_text, parent, false)
                    ?: throw NullPointerException("rootView")
                val textView = view as AppCompatTextView
                val binding = TextPairBinding3(textView, textView)
                MultiTypeViewHolder<SettingsItem>(1, textView).apply { this.binding = binding }
            }

            // Switch rows check their ids in the order indicator, icon, switch, summary, title and
            // report the first one missing.
            SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_switch, parent, false)
                var missingId = R.id.imageViewIndicator
                val indicator = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
                if (indicator != null) {
                    missingId = R.id.imageViewSettingsIcon
                    val icon = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
                    if (icon != null) {
                        missingId = R.id.switchSettings
                        val switch = ViewBindings.findChildViewById(view, missingId) as SwitchCompat?
                        if (switch != null) {
                            missingId = R.id.textViewSummary
                            val summary = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                            if (summary != null) {
                                missingId = R.id.textViewTitle
                                val title = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                                if (title != null) {
                                    val binding = ItemSettingsSwitchBinding(
                                        view as ConstraintLayout, indicator, icon, switch, summary, title
                                    )
                                    return SwitchItemViewHolder(binding.root).apply {
                                        this.binding = binding
                                        // The consent listener is cast to BaseFragment, so switch
                                        // rows need a fragment as their listener, otherwise a
                                        // ClassCastException is thrown. A screen without one (null:
                                        // its rows carry no switch) leaves it unset.
                                        (consentListener as BaseFragment<*>?)?.let { this.fragment = it }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            SettingsItemType.TYPE_APP_VERSION.ordinal -> {
                // Only the title view is looked up; if it is absent, the method throws at once
                // with its full id name.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_app_version, parent, false)
                val textView = (ViewBindings.findChildViewById(view, R.id.textViewTitle) as TextView?)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitle)
                    )
                val binding = ConstraintTextLabelBinding(view as ConstraintLayout, textView)
                // bindItem reads binding, so it is assigned here before any bind can happen.
                AppVersionViewHolder(binding.root).apply { this.binding = binding }
            }

            // The separator binds no data; its holder gets only the root view.
            SettingsItemType.TYPE_INSIDE_GRADIENT_SEPARATOR_STYLE.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gradient_separator, parent, false)
                    ?: throw NullPointerException("rootView")
                // The cast throws ClassCastException if the layout's root is not a
                // LinearLayoutCompat; the same holds for every root cast in this method.
                EmptyItemViewHolder(view as LinearLayoutCompat)
            }

            // Description rows add a tag text view; the lookup order is indicator, icon, tag,
            // summary, title.
            SettingsItemType.TYPE_ITEM_DOWN_SUMMARY_AND_DESCRIPTION.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_description, parent, false)
                var missingId = R.id.imageViewIndicator
                val indicator = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
                if (indicator != null) {
                    missingId = R.id.imageViewSettingsIcon
                    val icon = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
                    if (icon != null) {
                        missingId = R.id.textViewTag
                        val tag = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                        if (tag != null) {
                            missingId = R.id.textViewSummary
                            val summary = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                            if (summary != null) {
                                missingId = R.id.textViewTitle
                                val title = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                                if (title != null) {
                                    val binding = SettingsItemBinding(
                                        view as ConstraintLayout, indicator, icon, tag, summary, title
                                    )
                                    return SettingsItemViewHolder(binding.root).apply { this.binding = binding }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // Any type without a branch, including an ordinal no branch handles, gets a footer
                // whose bindItem does nothing, so the item shows as an empty footer instead of
                // failing.
                val binding = FooterBinding.inflate(LayoutInflater.from(parent.context), parent)
                EmptyViewHolder(binding)
            }
        }
    }
}
