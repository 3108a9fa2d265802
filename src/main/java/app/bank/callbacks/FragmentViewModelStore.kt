/*
 * Gives a fragment its host activity's view-model store, so its view models are activity-scoped.
 */
package app.bank.callbacks

import androidx.fragment.app.Fragment

fun Fragment.requireViewModelStore() = requireActivity().viewModelStore
