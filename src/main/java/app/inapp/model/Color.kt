package app.inapp.model

/**
 * An in-app view's color as its style classes hold and print it; nothing reads a part of it.
 */
class Color
