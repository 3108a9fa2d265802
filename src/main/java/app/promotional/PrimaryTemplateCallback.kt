package app.promotional

import app.promotion.model.Template
import com.app.velvilix.ui.promotionalpopup.PromotionalPopUpDialogFragment

/**
 * A tap on a template's banner: opens the banner's link and reports the click for that template.
 */
class PrimaryTemplateCallback(private val fragment: PromotionalPopUpDialogFragment) : (Template) -> Unit {
    override fun invoke(template: Template) {
        fragment.handleNotificationClick(
            template.banner.redirectionUrl,
            template.banner.redirectionType,
            template.templateId,
            "template",
            template.title
        )
    }
}
