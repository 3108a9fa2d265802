/*
 * A zero-argument function that returns the fragment given at construction on every call.
 */
package com.app.velvilix.ui.search.frag.searchall

import kotlin.jvm.internal.Lambda

class OwnerProvider(@JvmField val fragment: SearchAllFragment) :
    Lambda<SearchAllFragment>(0), Function0<SearchAllFragment> {

    override fun invoke(): SearchAllFragment {
        return fragment
    }
}
