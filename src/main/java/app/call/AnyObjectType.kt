package app.call

import Ln.TypeToken

/**
 * Parses into an untyped Any.
 */
class AnyObjectType : TypeToken<Any>()
