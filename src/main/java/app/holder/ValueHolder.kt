/*
 * Mutable holder for an untyped value and extra; one constructor seeds value with a Source.
 */
package app.holder

import source.Source

class ValueHolder {
    var extra: Any? = null
    var value: Any? = null

    constructor(source: Source) {
        value = source
    }
    constructor()
}
