/*
 * A function reference bound to a receiver: invoking it passes the argument to that receiver's
 * handleItemClick.
 */
package com.app.velvilix.ui.search.frag.searchall

import kotlin.jvm.internal.FunctionReferenceImpl

class SearchResultRef(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any, Any?> {

    override fun invoke(p0: Any): Any? {
        // The bound receiver must be a SearchAllFragment, or the cast throws.
        return (receiver as SearchAllFragment).handleItemClick(p0)
    }
}
