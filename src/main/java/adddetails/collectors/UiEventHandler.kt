/*
 * Validates an additional-details form and sends it to the view model when kind is 0, and
 * otherwise applies a picked location to the place picker screen. The form path first checks
 * connectivity. It then checks required fields in a fixed order and stops at the first problem,
 * showing a single message. Only when every check passes does it copy the live field lists into
 * the fragment's submit lists and launch the request in viewModelScope. Remittances check sender
 * and receiver lists and submit both, while beneficiaries check and submit additionalFields alone.
 */
package adddetails.collectors

import android.location.Location
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui3.isOnline
import app.ui2.AppUiUtils
import beneficiary.submitRemittanceAdditionalFields
import beneficiary.updateBeneficiaryAdditionalFields
import app.ui.binding.ProgressListBinding
import com.app.velvilix.R
import com.app.velvilix.ui.googleplaces.GooglePlacePickerActivity
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails.AddMoreDetailsFragment

/**
 * Shared callback: [kind] 0 handles the next-button click of an [AddMoreDetailsFragment],
 * any other value handles a location result for a [GooglePlacePickerActivity].
 */
class UiEventHandler(val followers: Any?, val kind: Int) : Function1<Any?, Unit> {
    /**
     * For kind 0 the value argument is ignored and followers must be an AddMoreDetailsFragment.
     * Any other kind reads value as a nullable Location and followers as a
     * GooglePlacePickerActivity.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = followers as AddMoreDetailsFragment
                // Connectivity is checked before any validation, so when offline the form is
                // neither checked nor submitted and only showNoInternet runs.
                if (fragment.requireContext().isOnline()) {
                    if (fragment.isFromRemittance) {
                        // Only fields whose dataType equals one of these eight names are checked,
                        // ignoring case because both sides are lowercased. A null dataType becomes
                        // "" and never matches. For example, "String" and "number" pass this
                        // filter.
                        fragment.senderFieldsList.filter {
                            it.dataType.orEmpty().lowercase() == "STRING".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "ENUM".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "COB".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "IFSC".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "ROUTING".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "cntrycode".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "DOB".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "NUMBER".lowercase()
                        }.filter {
                            // Visibility is compared exactly and with case, so only fields marked
                            // "REQ" are checked. Any other value, including null, skips both the
                            // empty and regex checks.
                            it.visibility == "REQ"
                        }.forEach {
                            if (it.fieldValue.orEmpty().isEmpty()) {
                                fragment.showMessage(message = fragment.getString(R.string.please_enter) + " " + it.fieldLabel)
                                // This return leaves invoke itself, since forEach is inlined.
                                // Validation therefore stops at the first failing field, later
                                // fields are not checked, and nothing is submitted.
                                return
                            } else if (AppUiUtils.isNotMatchingRegex(
                                    it.validationRegEx.orEmpty(), it.fieldValue.orEmpty(), it.customValidationRegEx
                                )
                            ) {
                                // A value that isNotMatchingRegex flags gets the same message as
                                // an empty one. validationRegEx defaults to "" while
                                // customValidationRegEx is passed as is.
                                fragment.showMessage(
                                    message = fragment.getString(R.string.please_enter) + " " + it.fieldLabel
                                )
                                return
                            }
                        }

                        // Receiver fields go through the same checks only after every sender field
                        // has passed, and their messages use please_select_field.
                        fragment.receiverFieldsList.filter {
                            it.dataType.orEmpty().lowercase() == "STRING".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "ENUM".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "COB".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "IFSC".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "ROUTING".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "cntrycode".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "DOB".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "NUMBER".lowercase()
                        }.filter {
                            it.visibility == "REQ"
                        }.forEach {
                            if (it.fieldValue.orEmpty().isEmpty()) {
                                fragment.showMessage(message = fragment.getString(R.string.please_select_field) + " " + it.fieldLabel)
                                return
                            } else if (AppUiUtils.isNotMatchingRegex(
                                    it.validationRegEx.orEmpty(), it.fieldValue.orEmpty(), it.customValidationRegEx
                                )
                            ) {
                                fragment.showMessage(
                                    message = fragment.getString(R.string.please_select_field) + " " + it.fieldLabel
                                )
                                return
                            }
                        }

                        // COUNTRY_WITH_PHONE fields are checked through their customFields,
                        // whatever their visibility. Any empty sub-field blocks the submit, and a
                        // null customFields list is skipped.
                        fragment.receiverFieldsList.filter {
                            it.dataType.orEmpty().lowercase() == "COUNTRY_WITH_PHONE".lowercase()
                        }.forEach {
                            it.customFields?.filter {
                                it.fieldValue.orEmpty().isEmpty()
                            }?.forEach {
                                // The message names the sub-field's label, not the parent field's.
                                fragment.showMessage(
                                    message = fragment.getString(R.string.please_select_field) + " " + it.fieldLabel
                                )
                                return
                            }
                        }

                        // Sender phone fields are checked after receiver phone fields, so a
                        // receiver phone error is reported before a sender one.
                        fragment.senderFieldsList.filter {
                            it.dataType.orEmpty().lowercase() == "COUNTRY_WITH_PHONE".lowercase()
                        }.forEach {
                            it.customFields?.filter {
                                it.fieldValue.orEmpty().isEmpty()
                            }?.forEach {
                                fragment.showMessage(
                                    message = fragment.getString(R.string.please_enter) + " " + it.fieldLabel
                                )
                                return
                            }
                        }

                        // The submit lists are cleared and refilled only after all checks pass.
                        // Each request therefore carries exactly the current sender and receiver
                        // entries, with nothing left from an earlier attempt.
                        fragment.rfields.clear()
                        fragment.rfields.addAll(fragment.senderFieldsList)

                        fragment.rExfields.clear()
                        fragment.rExfields.addAll(fragment.receiverFieldsList)

                        // The request runs in viewModelScope, so it lives with the view model
                        // rather than this handler, and invoke returns before it finishes.
                        fragment.viewModel.viewModelScope.launch {
                            // Receiver entries (rExfields) are passed before sender entries
                            // (rfields). A null remittanceId is sent as "".
                            fragment.viewModel.submitRemittanceAdditionalFields(
                                fragment.remittanceId.orEmpty(),
                                fragment.rExfields,
                                fragment.rfields
                            )
                        }
                    } else {
                        // The beneficiary path applies the same type and "REQ" filters to
                        // additionalFields, with please_enter_valid_value in every message.
                        fragment.additionalFields.filter {
                            it.dataType.orEmpty().lowercase() == "STRING".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "ENUM".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "COB".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "IFSC".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "ROUTING".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "cntrycode".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "DOB".lowercase() ||
                                    it.dataType.orEmpty().lowercase() == "NUMBER".lowercase()
                        }.filter {
                            it.visibility == "REQ"
                        }.forEach {
                            if (it.fieldValue.orEmpty().isEmpty()) {
                                fragment.showMessage(message = fragment.getString(R.string.please_enter_valid_value) + " " + it.fieldLabel)
                                return
                            } else if (AppUiUtils.isNotMatchingRegex(
                                    it.validationRegEx.orEmpty(), it.fieldValue.orEmpty(), it.customValidationRegEx
                                )
                            ) {
                                fragment.showMessage(
                                    message = fragment.getString(R.string.please_enter_valid_value) + " " + it.fieldLabel
                                )
                                return
                            }
                        }

                        // As with remittances, phone sub-fields are checked last and regardless of
                        // visibility, and a null customFields list is skipped.
                        fragment.additionalFields.filter {
                            it.dataType.orEmpty().lowercase() == "COUNTRY_WITH_PHONE".lowercase()
                        }.forEach {
                            it.customFields?.filter {
                                it.fieldValue.orEmpty().isEmpty()
                            }?.forEach {
                                fragment.showMessage(
                                    message = fragment.getString(R.string.please_enter_valid_value) + " " + it.fieldLabel
                                )
                                return
                            }
                        }

                        // fields is refilled from additionalFields just before launch, so the
                        // update sends only the current entries. A null beneficiaryId becomes "".
                        fragment.fields.clear()
                        fragment.fields.addAll(fragment.additionalFields)
                        fragment.viewModel.viewModelScope.launch {
                            fragment.viewModel.updateBeneficiaryAdditionalFields(
                                fragment.beneficiaryId.orEmpty(),
                                fragment.fields
                            )
                        }
                    }
                } else {
                    fragment.showNoInternet()
                }
            }
            else -> {
                // A null value is allowed and leads to no action. A non-null value that is not a
                // Location makes this cast throw.
                val location = value as Location?
                if (location != null) {
                    val activity = followers as GooglePlacePickerActivity
                    (activity.viewDataBinding as ProgressListBinding).progressBar.visibility = View.GONE
                    // currentLocation is stored before moving the map and loading places, since both
                    // steps follow from the new location.
                    activity.currentLocation = location
                    activity.moveCameraToCurrentLocation()
                    activity.loadNearbyPlaces()
                }
            }
        }
    }
}
