package emojidata

/**
 * The Unicode emoji group (emoji-test.txt) that an emoji belongs to.
 */
enum class EmojiGroup {
    SMILEYS_AND_EMOTION,
    PEOPLE_AND_BODY,
    COMPONENT,
    ANIMALS_AND_NATURE,
    FOOD_AND_DRINK,
    TRAVEL_AND_PLACES,
    ACTIVITIES,
    OBJECTS,
    SYMBOLS,
    FLAGS
}
