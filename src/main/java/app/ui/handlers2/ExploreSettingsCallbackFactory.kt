/*
 * Serves three callers with one function type picked by kind. 0 is a predicate that matches a
 * ContactItem against observer by jId, 1 opens the country selector for the old number, and other
 * kinds pass an explore model to the fragment's click handler.
 */
package app.ui.handlers2

import app.changenumber.validation.NumberType
import app.contactsync.ContactItem
import app.explore2.ExploreSectionDataModel
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment

class ExploreSettingsCallbackFactory(val observer: Any?, val kind: Int) : ((Any?) -> Any?) {
    override fun invoke(o1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The jIds are compared by their string forms, so two null jIds match because both
                // become "null".
                val p = o1 as ContactItem
                "${p.jId}" == "${(observer as ContactItem).jId}"
            }
            1 -> {
                val validationFragment = observer as ChangeNumberValidationFragment
                // numberType is set before the selector opens, which marks it as the old-number
                // selection.
                validationFragment.validationViewModel.numberType = NumberType.FOR_OLD_NUMBER
                validationFragment.showCountrySelector()
                Unit
            }
            else -> {
                val model = o1 as ExploreSectionDataModel
                (observer as ExploreSettingsFragment).exploreItemClickHandler.handleModel(model)
                Unit
            }
        }
    }
}
