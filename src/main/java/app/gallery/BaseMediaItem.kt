package app.gallery

/**
 * Common base of the items the gallery lists (Media and the like).
 */
abstract class BaseMediaItem
