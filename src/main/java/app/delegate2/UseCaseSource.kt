/*
 * Mutable holder for one optional Target, null until a caller assigns it.
 */
package app.delegate2

import app.target.Target

class UseCaseSource {
    var target: Target? = null
}
