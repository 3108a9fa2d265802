package io.talbevo.sdk.core.view

import androidx.fragment.app.Fragment

/**
 * Base of the SDK's fragments; a pager page is told its one-based position and the page count.
 */
abstract class BaseFragment : Fragment() {

    open fun setPageNumbers(pageNumber: Int, totalPages: Int) {
    }
}
