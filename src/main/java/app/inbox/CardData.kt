package app.inbox

/**
 * Data class representing a card configuration.
 *
 * @param id Unique identifier for the card.
 * @param cardId Identifier associated with the card's campaign.
 * @param category Category or type of the card campaign.
 * @param template Template information for the card's content and layout.
 * @param metaData Metadata related to the card's state and behavior.
 */
data class CardData(
    val id: Long,
    val cardId: String,
    val category: String,
    val template: Template,
    val metaData: CardOptions,
) {
    /**
     * The output starts with Card, not CardData. String fields are quoted, and nested objects
     * print through their own toString.
     */
    override fun toString(): String {
        return "Card(id=$id, cardId='$cardId', category='$category', template=$template, metaData=$metaData)"
    }
}
