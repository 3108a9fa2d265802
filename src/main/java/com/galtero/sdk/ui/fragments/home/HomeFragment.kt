/*
 * Runs the wallet home screen. initUserInterface sets up a four-column service grid, a
 * recent-transactions list, tap handlers, pull-to-refresh and two Compose hosts, then starts four
 * collector coroutines and asks HomeViewModel for home data and user info. Stored preferences
 * decide the tier badge, whether an action is blocked (deletion in progress, KYC under review or
 * required), and whether the balance is shown. The public fields are read here by
 * updateAmountVisibility, refreshServiceItems and HomeScreenContent, and each helper object built
 * with this fragment gets the whole fragment. EventBus registration lasts from onStart to onStop,
 * and onResume reloads data only after a pause.
 */
package com.galtero.sdk.ui.fragments.home

import app.moengage.AnalyticsTracker
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.lean.bank.ErrorCallback
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.ui.notification.NotificationListActivity
import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity
import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import app.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.FragmentHomeBinding
import app.settings.model2.ShowEvent
import app.focus.MoneyFormat
import ui.onSafeClick
import ui.setSafeOnClickListener
import app.ui2.ImageLoader
import app.home.actions.FragmentClickListener
import app.home.actions.HomeRefreshListener
import app.home.actions.KycStateCollector
import app.home.actions.PaddingInsetsListener
import app.home.actions.ServiceItemHandlerCallback
import app.home.actions.serviceLoadCoroutine
import app.home.actions.TransactionItemClickHandler
import app.home.actions.TransactionListCollector
import app.home.actions.ignoreTransactionItem
import app.home.actions.WalletBalanceCollector
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.launch
import app.service.model.ServiceItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.amount.sheet.IbanSheet
import app.amount.sheet.PayCodeMode
import ui.list.ServiceItemAdapter
import wallet.shortcuts.ShortcutsModel
import app.lists.RecentTransactionsAdapter
import app.ui3.setGone as gone
import app.ui3.isOnline as isNetworkAvailable
import app.ui3.ensureReceiver as refresh
import app.ui3.highlightCurrency as setAmountText
import app.ui3.setVisible as show
import app.home.HomeViewModel

/**
 * Implements View.OnClickListener so that each header view can pass its taps to onClick through
 * setSafeOnClickListener, where the branch is chosen by view id.
 */
@AndroidEntryPoint
class HomeFragment :
    Hilt_HomeFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate),
    View.OnClickListener {

    /**
     * Set in onPause and cleared by the next onResume, which reloads data only when it was set.
     * The first onResume after initUserInterface therefore does not repeat the load that
     * initUserInterface has just started.
     */
    var isPaused: Boolean = false

    val viewModel: HomeViewModel by viewModels()

    var transactionAdapter: AnalyticsTracker? = null

    /**
     * Null until initUserInterface creates it and attaches it to rvTransactions.
     */
    var transactionListAdapter: RecentTransactionsAdapter? = null
    /**
     * Assigned in initUserInterface. refreshServiceItems reads it, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serviceItemAdapter: ServiceItemAdapter

    /**
     * Holds the last value passed to updateServiceType, and is null until then.
     */
    var serviceType: ShortcutsModel.ShortcutAction? = null

    /**
     * Source list for the service grid. refreshServiceItems copies it before diffing, so later
     * edits reach the adapter only when refreshServiceItems runs again.
     */
    val serviceItems = ArrayList<ServiceItem>()

    /**
     * Runs once when the fragment is constructed, before any view exists. onResume calls it again
     * when the user-info-updated flag is set.
     */
    init {
        String.refresh()
    }

    var walletType: String = ""
    /**
     * Both balanceAmount and currencyCode start empty, and updateAmountVisibility builds the
     * balance text from them.
     */
    var balanceAmount: String = ""
    var currencyCode: String = ""
    /**
     * Set in initUserInterface as the negation of the "is_client_app" preference. When it is
     * false, the badge call-to-action is shown and the avatar opens the public profile instead of
     * MyProfileActivity.
     */
    var isNotClientApp = true

    /**
     * Compose state passed to IbanSheet in HomeScreenContent. SHOW_NONE is the idle value and
     * onQrCodeClicked sets SHOW_MYQR_CODE, and writing it recomposes every reader.
     */
    val payCodeMode = mutableStateOf<PayCodeMode>(PayCodeMode.SHOW_NONE)

    /**
     * Built lazily on first use in initUserInterface, then reused for the fragment's lifetime, so
     * a recreated view gets the same callback instance.
     */
    val itemClickHandler: (ServiceItem) -> Unit by lazy {
        ServiceItemHandlerCallback(this@HomeFragment)
    }

    /**
     * When KYC is not required, the badge is made visible and the stored wallet type is matched
     * case-insensitively, so "Premium" and "PREMIUM" both match; VIP and VVIP share one badge. Any
     * other value leaves the text and drawables as they were. When KYC is required, only the
     * non-KYC label and an empty icon are set, and visibility is not touched.
     */
    fun updateWalletTypeBadge() {
        if (!preferenceManager.isKycRequired()) {
            binding.txtUserType.show()

            // Locale.ROOT keeps the case folding the same on every device. Under a Turkish default
            // locale, "VIP".lowercase() would yield a dotless ı and never match.
            val walletTypeValue = preferenceManager.getSecureString("user_wallet_type")
                .lowercase(Locale.ROOT)

            if (walletTypeValue == "STANDARD".lowercase(Locale.ROOT)) {
                binding.apply {
                    txtUserType.text = getString(R.string.lbl_pp_member)
                    txtUserType.setBackgroundResource(R.drawable.badge_standard)
                    ivBadgeBg.setBackgroundResource(R.drawable.ic_circle_standard)
                    txtUserType.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_std_user,
                        0,
                        0,
                        0
                    )
                }
            } else if (walletTypeValue == "PREMIUM".lowercase(Locale.ROOT)) {
                binding.apply {
                    txtUserType.text = getString(R.string.lbl_premium)
                    txtUserType.setBackgroundResource(R.drawable.badge_premium)
                    ivBadgeBg.setBackgroundResource(R.drawable.ic_circle_premium)
                    txtUserType.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_premium_user,
                        0,
                        0,
                        0
                    )
                }
            } else if (walletTypeValue == "INFINITE".lowercase(Locale.ROOT)) {
                binding.apply {
                    txtUserType.text = getString(R.string.lbl_infinite)
                    txtUserType.setBackgroundResource(R.drawable.badge_infinite)
                    ivBadgeBg.setBackgroundResource(R.drawable.ic_circle_infinite)
                    txtUserType.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_infinite_user,
                        0,
                        0,
                        0
                    )
                }
            } else if (walletTypeValue == "VIP".lowercase(Locale.ROOT) ||
                walletTypeValue == "VVIP".lowercase(Locale.ROOT)
            ) {
                binding.apply {
                    txtUserType.text = getString(R.string.lbl_vip)
                    txtUserType.setBackgroundResource(R.drawable.badge_vip)
                    ivBadgeBg.setBackgroundResource(R.drawable.ic_circle_vip)
                    txtUserType.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_vip_user,
                        0,
                        0,
                        0
                    )
                }
            }
        } else {
            binding.apply {
                txtUserType.text = getString(R.string.lbl_non_kyc_user)
                ivBadgeBg.setBackgroundResource(R.drawable.ic_circle)
                txtUserType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Checks three states in a fixed priority: deletion in progress, then KYC under review, then
     * KYC required. The first match shows its dialog or opens KycActivity and returns true, so
     * callers stop. It returns false only when none of the three applies.
     */
    fun showBlockingDialogIfNeeded(): Boolean {
        return when {
            preferenceManager.getBooleanPref("deletion_in_progress") -> {
                dialogManager().showDetailDialog(
                    context = requireContext(),
                    imageRes = R.drawable.ic_deactive_account,
                    title = getString(R.string.lbl_account_deactivation_title),
                    detail = preferenceManager.getSecureString("deletion_in_progress_message"),
                    iconColor = requireContext().getColor(R.color.btn_red_faint)
                )
                true
            }
            // Compared ignoring case, so a stored "underreview" also counts. An empty stored
            // message falls back to the kyc_extend string.
            preferenceManager.getSecureString("is_kyc_expired").equals("UnderReview", ignoreCase = true) -> {
                showMessage(
                    title = getString(R.string.lbl_under_review),
                    message = preferenceManager.getSecureString("cp_kyc_message").ifEmpty { getString(R.string.kyc_extend) }
                )
                true
            }
            // Like the navigation branches in onClick, it re-syncs the service grid before the
            // next screen opens.
            preferenceManager.isKycRequired() -> {
                refreshServiceItems()
                startActivity(Intent(requireContext(), KycActivity::class.java))
                true
            }
            else -> false
        }
    }

    /**
     * Runs the blocking checks first, then the scanAndPay feature flag. Setting payCodeMode is
     * what makes HomeScreenContent show the QR sheet.
     */
    fun onQrCodeClicked() {
        if (showBlockingDialogIfNeeded()) return
        val permissions = preferenceManager.features()
        if (permissions.scanAndPay.enabled) {
            payCodeMode.value = PayCodeMode.SHOW_MYQR_CODE
        } else {
            showErrorDialog(permissions.scanAndPay.disabledText, confirmAction = ErrorCallback())
        }
    }

    /**
     * Gated by the same scanAndPay flag as onQrCodeClicked. When the flag is enabled, it navigates
     * to the transfer list.
     */
    fun onTransferClicked() {
        if (showBlockingDialogIfNeeded()) return
        val permissions = preferenceManager.features()
        if (permissions.scanAndPay.enabled) {
            findNavController().navigate(R.id.action_home_to_transferListFragment)
        } else {
            showErrorDialog(permissions.scanAndPay.disabledText, confirmAction = ErrorCallback())
        }
    }

    fun updateServiceType(serviceType: ShortcutsModel.ShortcutAction) {
        this.serviceType = serviceType
    }

    /**
     * The title shows the under-review label only when "is_kyc_expired" equals UnderReview,
     * ignoring case; otherwise it shows the go-for-KYC label whatever the KYC requirement is. It
     * then reloads the avatar and the tier badge, and onResume calls it after the
     * user-info-updated flag was set.
     */
    fun refreshProfile() {
        val kycMsg = if (preferenceManager.getSecureString("is_kyc_expired")
                .equals("UnderReview", ignoreCase = true)
        ) getString(R.string.lbl_under_review)
        else getString(R.string.lbl_go_for_kyc)
        binding.txtUserTitle.text = kycMsg
        ImageLoader.loadImage(
            requireContext(),
            preferenceManager.getSecureString("user_image_url"), binding.ivUser
        )
        updateWalletTypeBadge()
    }

    /**
     * Launched on the view lifecycle scope, so it is cancelled with the view and needs a live
     * view. It snapshots serviceItems and computes the diff against the adapter's current list
     * before that list is cleared, because DiffCallback is handed adapter.items itself. It then
     * swaps the contents and dispatches the updates.
     */
    fun refreshServiceItems() {
        viewLifecycleOwner.lifecycleScope.launch {
            val adapter = serviceItemAdapter
            val newItems = ArrayList(serviceItems)
            val diffResult = DiffUtil.calculateDiff(
                adapter.DiffCallback(adapter.items, newItems)
            )
            adapter.items.clear()
            adapter.items.addAll(newItems)
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    /**
     * Branches that open another screen call refreshServiceItems first. sendHome checks
     * connectivity before the blocking checks, so an offline user sees the no-internet dialog even
     * when the account is blocked.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtSeeAll -> {
                refreshServiceItems()
                activity?.startActivity(Intent(requireContext(), TransactionListActivity::class.java))
            }

            R.id.btnGetStarted -> onQrCodeClicked()
            R.id.iv_notification -> {
                refreshServiceItems()
                activity?.startActivity(Intent(requireContext(), NotificationListActivity::class.java))
            }

            R.id.iv_user -> {
                if (!isNotClientApp) {
                    findNavController().navigate(R.id.action_home_to_public_profile)
                } else {
                    refreshServiceItems()
                    startActivity(Intent(requireContext(), MyProfileActivity::class.java))
                }
            }

            // The default is true, so on a fresh install the balance is visible and the first tap
            // stores false and hides it.
            R.id.iv_eye_icon -> {
                preferenceManager.setBooleanPref(
                    "is_amount_visible",
                    !preferenceManager.getBooleanPrefOrDefault("is_amount_visible", true)
                )
                updateAmountVisibility()
            }

            // showBlockingDialogIfNeeded itself opens KycActivity when KYC is required, so this
            // branch opens it only when no blocking state applies.
            R.id.txtUserTitle -> {
                if (!showBlockingDialogIfNeeded()) {
                    refreshServiceItems()
                    startActivity(Intent(requireContext(), KycActivity::class.java))
                }
            }

            R.id.sendHome -> {
                if (!isNetworkAvailable(requireContext())) {
                    showNoInternetDialog()
                    return
                }
                if (showBlockingDialogIfNeeded()) return
                refreshServiceItems()
                startActivity(Intent(activity, ManagePaymentActivity::class.java))
            }
        }
    }

    /**
     * The icon and the text read the same preference, defaulting to visible. For example, with
     * currencyCode "AED" and the amount hidden, the text becomes "AED -- --". When visible,
     * balanceAmount goes through MoneyFormat.formatMoneyOrSelf.
     */
    fun updateAmountVisibility() {
        binding.ivEyeIcon.setImageResource(
            if (preferenceManager.getBooleanPrefOrDefault("is_amount_visible", true)
            ) R.drawable.ic_wallet_balance else R.drawable.ic_wallet_balance_hide
        )
        binding.txtBalance.setAmountText(
            if (preferenceManager.getBooleanPrefOrDefault("is_amount_visible", true)
            )
                "$currencyCode ${MoneyFormat.formatMoneyOrSelf(balanceAmount)}"
            else "$currencyCode -- --"
        )
    }

    /**
     * Adapters are created and attached before the collector coroutines start, so the collectors
     * find them set. loadHomeData receives the localized home label, and both Compose hosts are
     * filled last.
     */
    override fun initUserInterface(view: View) {
        isPaused = false
        isNotClientApp = !preferenceManager.getBooleanPref("is_client_app")
        walletType = preferenceManager.getSecureString("user_wallet_type")
        binding.apply {
            // Four service items per row.
            val gridLayoutManager = GridLayoutManager(requireContext(), 4)
            rvServices.layoutManager = gridLayoutManager
            serviceItemAdapter = ServiceItemAdapter(itemClickHandler)
            rvServices.adapter = serviceItemAdapter

        }

        binding.apply {
            ViewCompat.setOnApplyWindowInsetsListener(headerLayout, PaddingInsetsListener)

            if (!isNotClientApp) {
                ivBadgeIcon.show()
                ivBadgeIcon.onSafeClick(FragmentClickListener(this@HomeFragment, 0))
                tvBadgeCta.show()

                // Get Single String for same sentence with 2 colors
                val fullText = getString(R.string.make_the_most_of_your_pay_ee_wallet_with)
                val highlightText = getString(R.string.lbl_pro_packages)
                val highlightColor = ContextCompat.getColor(
                    tvBadgeCta.context,
                    R.color.brand_color
                )
                val baseColor = ContextCompat.getColor(
                    tvBadgeCta.context,
                    R.color.dark_black_red_color
                )
                // The search ignores case, so a highlight phrase in a different case from the full
                // sentence is still found.
                val start = fullText.indexOf(highlightText, ignoreCase = true)
                // If the phrase is missing, the text is shown plain, in the TextView's own color.
                if (start == -1) {
                    tvBadgeCta.text = fullText
                } else {
                    val spannable = SpannableString(fullText)
                    spannable.setSpan(
                        ForegroundColorSpan(baseColor),
                        0,
                        fullText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // This span is set after the whole-text base span, so its color wins inside
                    // its range. The end index is exclusive: for a start of 30 and a phrase of
                    // length 12, characters 30 to 41 are colored.
                    spannable.setSpan(
                        ForegroundColorSpan(highlightColor),
                        start,
                        highlightText.length + start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvBadgeCta.text = spannable
                }
            } else {
                tvBadgeCta.gone()
                ivBadgeIcon.gone()
            }

            ivEyeIcon.setSafeOnClickListener(this@HomeFragment::onClick)
            ivNotification.setSafeOnClickListener(this@HomeFragment::onClick)
            ivUser.setSafeOnClickListener(this@HomeFragment::onClick)
            txtUserTitle.setSafeOnClickListener(this@HomeFragment::onClick)
            txtSeeAll.setSafeOnClickListener(this@HomeFragment::onClick)
            btnGetStarted.setSafeOnClickListener(this@HomeFragment::onClick)
            sendHome.setSafeOnClickListener(this@HomeFragment::onClick)

            // Pull-to-refresh is handed the layout and this fragment, so the refresh work runs in
            // HomeRefreshListener.
            ptrLayout.setOnRefreshListener(HomeRefreshListener(ptrLayout, this@HomeFragment))
        }

        binding.apply {
            transactionListAdapter = RecentTransactionsAdapter(
                TransactionItemClickHandler(this@HomeFragment),
                preferenceManager.getSecureString("logged_in_user_id"),
                ignoreTransactionItem,
                false
            )

            val layoutManager = LinearLayoutManager(requireContext())
            rvTransactions.layoutManager = layoutManager
            rvTransactions.adapter = transactionListAdapter
        }

        // The four coroutines run concurrently on the view lifecycle scope and are all cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { serviceLoadCoroutine(this@HomeFragment) }
        viewLifecycleOwner.lifecycleScope.launch { KycStateCollector(this@HomeFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { WalletBalanceCollector(this@HomeFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { TransactionListCollector(this@HomeFragment).collect() }
        updateWalletTypeBadge()
        viewModel.loadHomeData(getString(R.string.lbl_home))
        viewModel.fetchUserInfo()

        binding.homeComposeView.setContent {
            AppTheme(false) {
                HomeContent(this@HomeFragment)
            }
        }

        binding.composeView.setContent {
            AppTheme(false) {
                HomeScreenContent(fragment = this@HomeFragment)
            }
        }
    }

    /**
     * Guarded by isRegistered, so it does nothing when onStop has already unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * Example: navigating away sets isPaused in onPause, and returning reloads home data and user
     * info once. The profile refresh is independent and runs only while "is_user_info_updated" is
     * true, and it clears the flag first so it runs once per update.
     */
    override fun onResume() {
        super.onResume()
        if (isPaused) {
            isPaused = false
            viewModel.loadHomeData(getString(R.string.lbl_home))
            viewModel.fetchUserInfo()
        }

        if (preferenceManager.getBooleanPref("is_user_info_updated")) {
            preferenceManager.setBooleanPref("is_user_info_updated", false)

            String.refresh()
            refreshProfile()
        }
    }

    /**
     * Unregistering first avoids the exception EventBus throws when the same subscriber registers
     * twice.
     */
    override fun onStart() {
        super.onStart()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters before super.onStop, so no event reaches this fragment once it is stopped.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Delivered on the main thread and only between onStart and onStop; a ShowEvent posted while
     * the fragment is stopped is not received here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletTypeUpdated(event: ShowEvent) {
        viewModel.fetchUserInfo()
    }
}

/**
 * Compose content of the home screen's homeComposeView. What it draws is not in the tree; it
 * composes nothing.
 */
@Composable
fun HomeContent(fragment: HomeFragment) {
}

/**
 * Compose content of the home screen's composeView: the pay-code sheets that fragment.payCodeMode
 * drives (nothing shows while it is SHOW_NONE).
 */
@Composable
fun HomeScreenContent(fragment: HomeFragment) {
    // Passes the state holder rather than its value, so IbanSheet recomposes when onQrCodeClicked
    // changes payCodeMode.
    IbanSheet(fragment.payCodeMode, fragment.preferenceManager, fragment.stringResolver)
}
