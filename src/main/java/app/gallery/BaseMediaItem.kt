package app.gallery

/**
 * Common base of the items the gallery lists (Media2 and the like).
 */
abstract class BaseMediaItem
