package cards

import cardmodel.CardData
import events.Properties

/**
 * Adds the card category under moe_card_category, then each of the card's key-value pairs.
 */
internal fun addCardProperties(card: CardData, properties: Properties) {
    addCategorizedProperties(
        card.content.kvPairs,
        card.category,
        properties
    )
}

internal fun addCategorizedProperties(
    campaignPayload: Map<String, Any>,
    categoryType: String,
    properties: Properties
) {
    properties.addAttribute(categoryType, "moe_card_category")
    // Payload keys are added after the category, so a moe_card_category key in the payload is
    // added last.
    campaignPayload.forEach {
        properties.addAttribute(it.value, it.key)
    }
}
