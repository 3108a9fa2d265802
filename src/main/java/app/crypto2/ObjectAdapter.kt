package app.crypto2

import Ln.a_2

/**
 * Fixes the a_2 base to Any and adds no members.
 */
class ObjectAdapter : a_2<Any>()
