package app.cards2.style

/**
 * A card container's style: its background colour ("" when the template sets none).
 */
class ContainerStyle(val bgColor: String)
