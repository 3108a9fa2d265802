/*
 * Builds the help settings list on the IO dispatcher and hands it to the view model's navigator.
 * load takes a context from the view model's injected MessageItemBuilder and turns string and icon
 * resources into SettingsItem rows with divider entries between them. It then waits for the
 * finished list and passes it to showItems. Entries are listed in this order: privacy policy,
 * terms and conditions, FAQ, feedback, rate us and contact us.
 */
package app.settings.help

import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import app.util4.empty
import com.app.velvilix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal object LoadHelpItems {

    /**
     * coroutineScope makes load suspend until the async block finishes, and cancelling the caller
     * also cancels the building; showItems then runs in the caller's context, not on the IO
     * dispatcher.
     */
    internal suspend fun load(viewModel: HelpSettingsViewModel) = coroutineScope {
        val items = async(Dispatchers.IO) {
            // run makes the builder the receiver, which is where context comes from;
            // settingsDataFactory is lateinit, so calling load before injection throws
            // UninitializedPropertyAccessException.
            viewModel.settingsDataFactory.run {
                val privTitle = context.getString(R.string.privacy_policy)
                String.empty()
                // Each row sets three matching keys, all named after the same help entry: a
                // MessageMenuType badge, a string settingsItemType and a SettingsKey. The other
                // rows follow the same pattern.
                val privItem = SettingsItem(
                    privTitle,
                    "",
                    R.drawable.ic_privacy_policy_icon,
                    false,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    false,
                    badge = MessageItemBuilder.MessageMenuType.PRIVACY_POLICY,
                    settingsItemType = "HELP_PRIVACY_POLICY",
                    nestedSettings = SettingsKey.HELP_PRIVACY_POLICY
                )
                val privDiv = MessageItemBuilder.createDividerItem()

                val tcTitle = context.getString(R.string.terms_and_conditions)
                val tcItem = SettingsItem(
                    tcTitle,
                    "",
                    R.drawable.ic_terms_and_cons,
                    false,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    false,
                    badge = MessageItemBuilder.MessageMenuType.TERMS_AND_CONDITIONS,
                    settingsItemType = "HELP_TNC",
                    nestedSettings = SettingsKey.HELP_TNC
                )
                val tcDiv1 = MessageItemBuilder.createDividerItem()
                // Terms and conditions is followed by two divider entries, while every other row
                // except the last has one.
                val tcDiv2 = MessageItemBuilder.createDividerItem()

                val faqTitle = context.getString(R.string.FAQ)
                val faqItem = SettingsItem(
                    faqTitle,
                    "",
                    R.drawable.ic_faq_icon,
                    false,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    false,
                    badge = MessageItemBuilder.MessageMenuType.FAQ,
                    settingsItemType = "HELP_FAQ",
                    nestedSettings = SettingsKey.HELP_FAQ
                )
                val faqDiv = MessageItemBuilder.createDividerItem()

                val fbTitle = context.getString(R.string.feedback)
                val fbItem = SettingsItem(
                    fbTitle,
                    "",
                    R.drawable.ic_feedback,
                    false,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    false,
                    badge = MessageItemBuilder.MessageMenuType.FEEDBACK,
                    settingsItemType = "HELP_FEEDBACK",
                    nestedSettings = SettingsKey.HELP_FEEDBACK
                )
                val fbDiv = MessageItemBuilder.createDividerItem()

                val rateTitle = context.getString(R.string.rate_us)
                val rateItem = SettingsItem(
                    rateTitle,
                    "",
                    R.drawable.ic_rate_us_icon,
                    false,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    false,
                    badge = MessageItemBuilder.MessageMenuType.RATE_US,
                    settingsItemType = "HELP_RATE_US",
                    nestedSettings = SettingsKey.HELP_RATE_US
                )
                val rateDiv = MessageItemBuilder.createDividerItem()

                val contactTitle = context.getString(R.string.contact_us)
                // Contact us is the only row with a summary string; every other row passes an
                // empty summary.
                val contactSummary = context.getString(R.string.any_questions_complaints)
                val contactItem = SettingsItem(
                    contactTitle,
                    contactSummary,
                    R.drawable.ic_contact_us_settings,
                    false,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    false,
                    badge = MessageItemBuilder.MessageMenuType.CONTACT_US,
                    settingsItemType = "HELP_CONTACT_US",
                    nestedSettings = SettingsKey.HELP_CONTACT_US
                )

                // The list has twelve entries in all: six SettingsItem rows and six dividers, with
                // no divider after the final contact row.
                arrayListOf(
                    privItem,
                    privDiv,
                    tcItem,
                    tcDiv1,
                    tcDiv2,
                    faqItem,
                    faqDiv,
                    fbItem,
                    fbDiv,
                    rateItem,
                    rateDiv,
                    contactItem
                )
            }
        }
        // If navigator is null, the built list is dropped without error.
        viewModel.navigator?.showItems(items.await())
    }
}
