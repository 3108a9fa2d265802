/*
 * Walks the user through a bank lookup step by step: bank, then state or city and district, then
 * branch, and hands the matching routing number or IFSC code back to the previous screen. Each
 * pick in a search dialog stores the choice and asks the fragment-scoped view model for the next
 * level. Those results arrive through flows and are collected into the lists that fill the next
 * dialog. The "extra_type" argument picks the mode: "routing" uses bank, state and branch, and
 * other values use bank, city, district and branch. The find button checks the chain of choices,
 * then passes the code back through the navigation saved state and pops.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.bank.lookup.BankSearchViewModel
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import app.binding2.FragmentFinderBinding
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import dagger.hilt.android.AndroidEntryPoint
import app.search.dialog.SearchDialog
import kotlinx.coroutines.launch
import adddetails.model.BankDetailModel
import ad.RemittanceViewModel
import app.ui3.setGone as gone
import app.ui3.isOnline
import app.ui2.Resource
import app.util4.showToast
import app.focus.setClickHandler

@AndroidEntryPoint
class FinderFragment : Hilt_FinderFragment<FragmentFinderBinding>(
    FinderBindingInflater.instance
), View.OnClickListener {

    /**
     * Scoped to this fragment, so lookup results are dropped with it. The remittance view model is
     * shared with the host activity and supplies the selected country.
     */
    private val finderViewModel: BankSearchViewModel by viewModels()
    private val sharedViewModel: RemittanceViewModel by activityViewModels()

    /**
     * Each list is replaced whole when a lookup succeeds and stays empty until then, so the
     * matching dialog shows a toast instead of opening. districtNames holds the branch results
     * from fetchBranches.
     */
    private var bankNames: ArrayList<String> = ArrayList()
    private var stateNames: ArrayList<String> = ArrayList()
    private var cityNames: ArrayList<String> = ArrayList()
    private var districtNames: ArrayList<String> = ArrayList()
    private var flowType: String = ""

    /**
     * The user's choices. An empty string means nothing has been chosen yet, and the find button
     * checks for that.
     */
    private var country: String = ""
    private var bankName: String = ""
    private var stateName: String = ""
    private var cityName: String = ""
    private var districtName: String = ""
    private var branchName: String = ""
    /**
     * Starts as an empty model and is reset before each branch lookup, so a detail from an earlier
     * branch cannot be returned.
     */
    private var ifscDetails: BankDetailModel = BankDetailModel()

    override fun initUserInterface(view: View) {

        // The cast requires the argument to be present. A missing "extra_type" makes it throw.
        flowType = arguments?.getString("extra_type") as String

        // Collectors run on the view lifecycle scope, so they stop when the view is destroyed.
        // Non-success values are ignored, and each list keeps what it already had.
        viewLifecycleOwner.lifecycleScope.launch {
            finderViewModel.banks.collect { if (it is Resource.SuccessResource) bankNames = ArrayList(it.data.result) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            finderViewModel.states.collect { if (it is Resource.SuccessResource) stateNames = ArrayList(it.data.result) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            finderViewModel.cities.collect { if (it is Resource.SuccessResource) cityNames = ArrayList(it.data.result) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            finderViewModel.branches.collect { if (it is Resource.SuccessResource) districtNames = ArrayList(it.data.result) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            finderViewModel.bankDetail.collect {
                // Only the first detail of a successful response is kept. An empty result leaves
                // ifscDetails unchanged, which after a branch pick means the reset empty model.
                if (it is Resource.SuccessResource) it.data.result.firstOrNull()?.let { detail -> ifscDetails = detail }
            }
        }

        with(binding) {

            // If no remittance is selected, country stays empty and neither the title nor the
            // field visibility changes.
            sharedViewModel.selectedRemittance?.let {
                country = it.countryName ?: ""

                // Routing mode shows state and hides city and district. Every other mode hides
                // state instead.
                if (flowType == "routing") {
                    (activity as? ExchangeRateActivity)
                        ?.setToolbarTitle(getString(R.string.add_bank_financial_institution_route_num))

                    tvCityLabel.gone()
                    tvDistrictLabel.gone()
                    tvCity.gone()
                    tvDistrict.gone()
                } else {
                    (activity as? ExchangeRateActivity)
                        ?.setToolbarTitle(getString(R.string.ifsc_code_finder))

                    tvStateLabel.gone()
                    tvState.gone()
                }
            }

            // Runs after country is set above, so the bank list is requested for the selected
            // country.
            finderViewModel.fetchBanks(country)

            // All pickers and the button share onClick, which dispatches on the view ID.
            tvBank.setClickHandler(this@FinderFragment)
            tvState.setClickHandler(this@FinderFragment)
            tvCity.setClickHandler(this@FinderFragment)
            tvDistrict.setClickHandler(this@FinderFragment)
            tvBranch.setClickHandler(this@FinderFragment)
            btnFind.setClickHandler(this@FinderFragment)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_bank -> {
                // Each case first returns early when the device is offline, before any dialog
                // opens or lookup starts.
                if (!requireContext().isOnline()) {
                    showNoInternet()
                    return
                }
                if (bankNames.isNotEmpty()) {
                    SearchDialog(
                        requireActivity(),
                        getString(R.string.enter_bank_name),
                        bankNames,
                        object : SearchDialog.ItemSelectListener {
                            override fun onItemSelected(name: String) {
                                binding.tvBank.text = name
                                bankName = name
                                // Picking a bank requests that bank's states. The result fills
                                // stateNames once the flow emits success.
                                finderViewModel.fetchStates(country, name)
                            }
                        }
                    ).show()
                } else {
                    requireContext().showToast(getString(R.string.no_records_found))
                }
            }

            R.id.tv_state -> {
                if (!requireContext().isOnline()) {
                    showNoInternet()
                    return
                }
                if (stateNames.isNotEmpty()) {
                    SearchDialog(
                        requireActivity(),
                        getString(R.string.select_state_name),
                        stateNames,
                        object : SearchDialog.ItemSelectListener {
                            override fun onItemSelected(name: String) {
                                binding.tvState.text = name
                                stateName = name
                                // In routing mode the branch list is requested by state, with city
                                // and district left empty.
                                finderViewModel.fetchBranches(country, bankName, stateName, "", "")
                            }
                        }
                    ).show()
                } else {
                    requireContext().showToast(getString(R.string.no_records_found))
                }
            }

            R.id.tv_city -> {
                if (!requireContext().isOnline()) {
                    showNoInternet()
                    return
                }
                if (stateNames.isNotEmpty()) {
                    SearchDialog(
                        requireActivity(),
                        getString(R.string.select_city_name),
                        stateNames,
                        object : SearchDialog.ItemSelectListener {
                            override fun onItemSelected(name: String) {
                                binding.tvCity.text = name
                                cityName = name
                                // The chosen city requests the city-level list that fills
                                // cityNames, which the district picker reads.
                                finderViewModel.fetchCities(country, bankName, name)
                            }
                        }
                    ).show()
                } else {
                    requireContext().showToast(getString(R.string.no_records_found))
                }
            }

            R.id.tv_district -> {
                if (!requireContext().isOnline()) {
                    showNoInternet()
                    return
                }
                if (cityNames.isNotEmpty()) {
                    SearchDialog(
                        requireActivity(),
                        getString(R.string.select_district_name),
                        cityNames,
                        object : SearchDialog.ItemSelectListener {
                            override fun onItemSelected(name: String) {
                                binding.tvDistrict.text = name
                                districtName = name
                                // Here the branch list is requested by city and district with the
                                // state left empty, the reverse of the routing case.
                                finderViewModel.fetchBranches(country, bankName, "", cityName, districtName)
                            }
                        }
                    ).show()
                } else {
                    requireContext().showToast(getString(R.string.city_before_district))
                }
            }

            R.id.tv_branch -> {
                if (!requireContext().isOnline()) {
                    showNoInternet()
                    return
                }
                if (districtNames.isNotEmpty()) {
                    SearchDialog(
                        requireActivity(),
                        getString(R.string.select_branch_name),
                        districtNames,
                        object : SearchDialog.ItemSelectListener {
                            override fun onItemSelected(name: String) {
                                binding.tvBranch.text = name
                                branchName = name
                                ifscDetails = BankDetailModel()
                                
                                // Routing mode looks up the detail by state. Other modes look it
                                // up by city and district. Empty strings fill the slots of the
                                // mode not in use.
                                if(flowType == "routing"){
                                    finderViewModel.fetchBankDetail(country,bankName,"","", stateName,name)
                                }else{
                                    finderViewModel.fetchBankDetail(country,bankName,cityName,districtName, "",name)
                                }
                            }
                        }
                    ).show()
                } else {
                    // Names the step the user skipped. For example, in routing mode with no
                    // branches loaded, the toast reads "Please select state first!".
                    val type = if (flowType == "routing") "state" else "district"
                    requireContext().showToast("Please select $type first!")
                }
            }

            R.id.btn_find -> {
                if (!requireContext().isOnline()) {
                    showNoInternet()
                    return
                }
                // Checks run from the top of the chain down, so the toast names the first missing
                // choice. For example, in "ifsc" mode with a bank and city chosen but no district,
                // the district message shows.
                if (bankName.isEmpty()) {
                    requireContext().showToast(getString(R.string.select_bank_first))
                    return
                }

                if (flowType == "routing" && stateName.isEmpty()) {
                    requireContext().showToast(getString(R.string.state_before_branch))
                    return
                }
                // Only the exact value "ifsc" requires city and district. Other non-routing values
                // go straight to the branch check.
                if (flowType == "ifsc") {
                    if (cityName.isEmpty()) {
                        requireContext().showToast(getString(R.string.city_before_branch))
                        return
                    }
                    if (districtName.isEmpty()) {
                        requireContext().showToast(getString(R.string.district_before_branch))
                        return
                    }
                }

                if (branchName.isEmpty()) {
                    requireContext().showToast(getString(R.string.select_branch_first))
                    return
                }
                if (flowType == "routing") {
                    // The screen stays open while the lookup has not yet produced a routing
                    // number.
                    if (ifscDetails.routingNo.length > 0) {
                        // The previous entry reads "ifsc_code" as a Pair of mode and code. It is
                        // set before popBackStack, so the value is in place when that screen
                        // resumes.
                        findNavController().previousBackStackEntry?.savedStateHandle
                            ?.set("ifsc_code", Pair("routing", ifscDetails.routingNo))

                        findNavController().popBackStack()
                    }
                } else {
                    if (ifscDetails.ifscCode.length > 0) {
                        findNavController().previousBackStackEntry?.savedStateHandle
                            ?.set("ifsc_code", Pair("ifsc", ifscDetails.ifscCode))

                        findNavController().popBackStack()
                    }
                }
            }
        }
    }
}
