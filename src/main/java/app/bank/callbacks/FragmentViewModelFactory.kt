/*
 * Gives a fragment its host activity's default view-model factory, and throws when detached.
 */
package app.bank.callbacks

import androidx.fragment.app.Fragment

fun Fragment.requireDefaultViewModelFactory() = requireActivity().defaultViewModelProviderFactory
