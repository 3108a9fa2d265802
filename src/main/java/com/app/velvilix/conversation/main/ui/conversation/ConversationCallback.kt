/*
 * Runs one of three handlers picked by the integer tag given at construction, casting both the
 * stored target and the incoming value to the types that tag implies. If the tag, target and value
 * don't match, the cast throws a ClassCastException. Place results hide the picker's progress bar
 * before any rows are added, and a selected bill becomes a single field sent to the fragment's
 * view model as one event.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.text.TextUtils
import android.view.View
import billaccount.Bill
import billaccount.BillField
import billaccount.ShowBillFields
import binding.ActivityGooglePlacePickerBinding
import com.app.velvilix.ui.googleplaces.GooglePlacePickerActivity
import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import places.PlaceItem

/**
 * Shared callback whose behaviour is chosen by [kind]:
 * 0 forwards a long value to a [ChannelFragment],
 * 1 fills a [GooglePlacePickerActivity] with nearby places,
 * anything else turns a selected bill into fields of an [AddNewBillAccountDetailFragment].
 */
class ConversationCallback(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val target = this.target
        when (kind) {
            0 -> {
                // Long is non-null here, so a null value makes this cast throw.
                val longValue = value as Long
                return (target as ChannelFragment).handleSelectedId(longValue)
            }
            1 -> {
                // The cast is nullable, so a null response skips all activity updates and the
                // branch still returns Unit.
                val response = value as FindCurrentPlaceResponse?
                if (response != null) {
                    val activity = target as GooglePlacePickerActivity
                    (activity.viewDataBinding as ActivityGooglePlacePickerBinding).progressBar.visibility = View.GONE
                    activity.onPlacesLoaded()
                    val placeLikelihoods = response.placeLikelihoods
                    // at most 30 places are shown
                    var size = placeLikelihoods.size
                    // For example, 45 likelihoods give 30 rows and 12 give 12, in the order the
                    // response lists them.
                    if (size > 30) {
                        size = 30
                    }
                    for (index in 0 until size) {
                        val place = placeLikelihoods[index].place
                        val attributions = place.attributions
                        // Several attributions are joined with single spaces, and a place without
                        // any gets null.
                        val attributionText = if (attributions != null) TextUtils.join(" ", attributions) else null
                        activity.places.add(PlaceItem(place.displayName, false, place.formattedAddress, attributionText, place.location))
                        // The loop index is used as the adapter position, so the positions match
                        // places only if the list was empty when loading began; with a null
                        // adapter only the list grows.
                        activity.placesAdapter?.notifyItemInserted(index)
                    }
                }
                return Unit
            }
            else -> {
                val selectedBill = value as Bill
                val fragment = target as AddNewBillAccountDetailFragment
                // A hint takes priority. Otherwise isAlternate must be exactly true to use
                // alternateValue, so null behaves like false. Missing strings become empty, and
                // the non-hint fields pass 2 where a hint would go.
                val list = listOf(selectedBill).map { bill ->
                    if (bill.hasHint) {
                        BillField(bill.label ?: "", bill.value ?: "", bill.hint ?: "")
                    } else if (bill.isAlternate == true) {
                        BillField(bill.label ?: "", bill.alternateValue ?: "", 2)
                    } else {
                        BillField(bill.label ?: "", bill.primaryValue ?: "", 2)
                    }
                }
                fragment.viewModel.onEvent(ShowBillFields(list))
                return Unit
            }
        }
    }
}
