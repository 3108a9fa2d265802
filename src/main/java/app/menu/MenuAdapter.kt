/*
 * Renders profile-setting rows in a RecyclerView list. ListAdapter diffs each submitted list with
 * DIFF_CALLBACK, onCreateViewHolder inflates a RowBinding into a SettingsViewHolder that carries
 * the preference manager, and onBindViewHolder fills that row from one ProfileSettingResponse.
 * Binding picks the title colour by settingType and the value-or-description line by parentType.
 * Wallet and KYC rows get a badge, with wallet tier and KYC state read from the preference
 * manager. Rows are recycled, so most branches set both the shown and the hidden state of each
 * view, and a reused row does not keep another item's look. A click on any row hands its item to
 * onItemClicked.
 */
package app.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RowBinding
import app.focus.setClickFunction
import app.selection.SettingsViewHolder
import app.ui3.setGone
import app.ui3.setVisible
import com.galtero.sdk.R
import com.core.util.SdkPreferenceManager
import androidx.core.content.ContextCompat
import profile.settings.model.ProfileSettingResponse

/**
 * Takes the click callback and the preference manager that every created holder receives.
 */
class MenuAdapter(
    private val onItemClicked: (ProfileSettingResponse) -> Unit,
    private val preferenceManager: SdkPreferenceManager
) :
    ListAdapter<ProfileSettingResponse, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ProfileSettingResponse> =
            object : DiffUtil.ItemCallback<ProfileSettingResponse>() {
                // Items count as the same only when the whole objects are equal, so an item whose
                // fields change is treated as removed and re-inserted rather than updated in
                // place.
                override fun areItemsTheSame(
                    oldItem: ProfileSettingResponse,
                    newItem: ProfileSettingResponse,
                ): Boolean = oldItem == newItem

                // Called only for pairs that areItemsTheSame matched; it compares the displayed
                // title, value, description, image and type fields.
                override fun areContentsTheSame(
                    oldItem: ProfileSettingResponse,
                    newItem: ProfileSettingResponse,
                ): Boolean =
                    oldItem.title == newItem.title && oldItem.titleValue == newItem.titleValue
                            && oldItem.description == newItem.description
                            && oldItem.image == newItem.image && oldItem.settingType == newItem.settingType
            }
    }

    /**
     * Every holder is a SettingsViewHolder, which is why onBindViewHolder can cast without a
     * check. The row is inflated with attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SettingsViewHolder(
            RowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), preferenceManager
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as SettingsViewHolder)
        val menuItem = getItem(position)
        // Read from the holder rather than the adapter field. When it is null, a wallet row only
        // has its badge tint and padding cleared, with no change to badge text or visibility.
        val preferenceManager = viewHolder.preferenceManager
        with(viewHolder.binding) {
            titleView.text = menuItem.title

            // Logout rows get the logout colour and lose the indicator. Every other row shows the
            // indicator in black_02, which resets whatever a recycled logout row had set.
            val isLogout = menuItem.settingType == "LOGOUT"
            if (isLogout) {
                titleView.setTextColor(ContextCompat.getColor(root.context, R.color.logout))
                logoutIndicator.setGone()
            } else {
                logoutIndicator.setVisible()
                titleView.setTextColor(ContextCompat.getColor(root.context, R.color.black_02))
            }

            // Under MY_PROFILE the row shows titleValue and never the description. Elsewhere the
            // description appears only when non-empty (an empty string hides the line), and
            // titleValue is hidden.
            val isMyProfile = menuItem.parentType == "MY_PROFILE"
            if (isMyProfile) {
                titleValueView.setText(menuItem.titleValue)
                titleValueView.setVisible()
                descriptionView.setGone()
            } else {
                if (menuItem.description.isNotEmpty()) {
                    descriptionView.text = menuItem.description
                    descriptionView.setVisible()
                } else {
                    descriptionView.setGone()
                }
                titleValueView.setGone()
            }

            // image is a drawable resource id that goes straight to setImageResource.
            imageView.setImageResource(menuItem.image)
            if (menuItem.isOptionExpandable) expandIcon.setVisible()
            else expandIcon.setGone()
            // Disabled features are drawn at half opacity, but the row stays clickable because the
            // click below is set whatever the flag.
            root.alpha = if (menuItem.isFeatureFlagEnabled) 1f else 0.5f

            val isWallet = menuItem.settingType == "WALLET"
            if (isWallet) {
                // Clears any tint and padding an UPDATE_KYC row may have left on a recycled badge.
                badgeView.backgroundTintList = null
                badgeView.setPadding(0, 0, 0, 0)
                if (preferenceManager != null) {
                    // While KYC is still required, the badge reads unverified in red with no icon;
                    // otherwise it shows the wallet tier.
                    if (!preferenceManager.isKycRequired()) {
                        badgeView.setVisible()
                        val walletType = preferenceManager.getSecureString("user_wallet_type")
                        // Tier names are compared with both sides lower-cased, so stored values
                        // such as premium or Premium both match PREMIUM.
                        when {
                            walletType.lowercase() == "STANDARD".lowercase() -> {
                                badgeView.text = root.context.getString(R.string.standard)
                                badgeView.setBackgroundResource(R.drawable.bg_wallet_standard)
                                badgeView.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_standard_shield,
                                    0,
                                    0,
                                    0
                                )
                            }

                            walletType.lowercase() == "PREMIUM".lowercase() -> {
                                badgeView.text = root.context.getString(R.string.premium)
                                badgeView.setBackgroundResource(R.drawable.bg_wallet_premium)
                                badgeView.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_premium_shield,
                                    0,
                                    0,
                                    0
                                )
                            }

                            walletType.lowercase() == "INFINITE".lowercase() -> {
                                badgeView.text = root.context.getString(R.string.infinite)
                                badgeView.setBackgroundResource(R.drawable.bg_wallet_infinite)
                                badgeView.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_infinite_shield,
                                    0,
                                    0,
                                    0
                                )
                            }

                            walletType.lowercase() == "VIP".lowercase() -> {
                                // Both VIP outcomes use the infinite background and shield; only
                                // the label differs, chosen by whether cp_user_type equals VIP
                                // ignoring case.
                                if (preferenceManager.getSecureString("cp_user_type")
                                        .equals("VIP", ignoreCase = true)
                                ) {
                                    badgeView.text = root.context.getString(R.string.preferred_vip)
                                    badgeView.setBackgroundResource(R.drawable.bg_wallet_infinite)
                                    badgeView.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.ic_infinite_shield,
                                        0,
                                        0,
                                        0
                                    )

                                } else {
                                    badgeView.text =
                                        root.context.getString(R.string.preferred_standard)
                                    badgeView.setBackgroundResource(R.drawable.bg_wallet_infinite)
                                    badgeView.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.ic_infinite_shield,
                                        0,
                                        0,
                                        0
                                    )
                                }
                            }
                        }
                    } else {
                        badgeView.apply {
                            setVisible()
                            text = root.context.getString(R.string.unverified)
                            setTextColor(ContextCompat.getColor(root.context, R.color.red))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    }
                }
            } else if (menuItem.settingType == "UPDATE_KYC") {
                val context = root.context
                badgeView.setVisible()
                // Dimensions are read in pixels and truncated to Int. The vertical padding uses
                // dimen_10 and the horizontal uses dimen_3, applied in left, top, right, bottom
                // order.
                val paddingVertical =
                    context?.resources?.getDimension(R.dimen.dimen_10)?.toInt()
                val paddingHorizontal =
                    context?.resources?.getDimension(R.dimen.dimen_3)?.toInt()
                badgeView.setPadding(
                    paddingHorizontal!!,
                    paddingVertical!!,
                    paddingHorizontal,
                    paddingVertical
                )
                badgeView.text = context.getString(R.string.complete_profile)
                badgeView.setBackgroundResource(R.drawable.bg_wallet_standard)
                // The tint comes from a colour state list, so the badge colour can follow the
                // view's state.
                badgeView.backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    R.color.kyc_badge_states_color
                )
            } else {
                // All other rows hide the badge.
                badgeView.setGone()
            }

            // The listener captures this bind's item, so a rebound holder reports its new item.
            root.setClickFunction {
                onItemClicked(menuItem)
            }
        }
    }
}
