package app.promotional

import app.promotion.model.Template
import com.app.velvilix.ui.promotionalpopup.PromotionalPopUpDialogFragment

/**
 * A tap on a template's terms and conditions: opens the terms link and reports the click for that
 * template.
 */
class SecondaryTemplateCallback(private val fragment: PromotionalPopUpDialogFragment) : (Template) -> Unit {
    override fun invoke(template: Template) {
        fragment.handleNotificationClick(
            template.termsAndConditions.redirectionUrl,
            template.termsAndConditions.redirectionType,
            template.templateId,
            "template",
            template.termsAndConditions.label
        )
    }
}
