package app.home

import reflection.TypeToken

/**
 * Subclass that keeps the Any type argument available at runtime.
 */
class ObjectTypeToken : TypeToken<Any>()
