/*
 * Gives a fragment its host activity's default view-model creation extras, and throws when
 * detached.
 */
package app.bank.callbacks

import androidx.fragment.app.Fragment

fun Fragment.requireDefaultCreationExtras() = requireActivity().defaultViewModelCreationExtras
