package com.galtero.sdk.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.app.velvilix.base.orNoView
import app.call.bridge.LoadingDialogHelper
import app.moengage.AnalyticsTracker
import app.ui2.DialogManager
import app.ui2.PermissionHelper
import com.core.util.SdkPreferenceManager
import com.galtero.sdk.R
import javax.inject.Inject

/**
 * Base of the wallet SDK's screens. The inflater builds the binding in onCreateView; the binding
 * is valid only between onCreateView and onDestroyView. The injector of each screen sets
 * [sdkPreferenceManager], [sdkAnalytics] and [stringResolver].
 */
abstract class BaseFragment<VB : ViewBinding>(private val inflater: (LayoutInflater) -> VB) : Fragment() {

    @Inject
    lateinit var sdkPreferenceManager: SdkPreferenceManager

    @Inject
    lateinit var sdkAnalytics: AnalyticsTracker

    /** The SDK's permission helper (the type the image picker sheets get from the same binding). */
    @Inject
    lateinit var stringResolver: PermissionHelper

    /** The injected SDK preferences under the name the screens read them by. */
    val preferenceManager: SdkPreferenceManager
        get() = sdkPreferenceManager

    /** The SDK's bottom sheet dialogs; one per screen, so a new sheet replaces the one showing. */
    val dialogManager = DialogManager()

    private val loadingDialogHelper = LoadingDialogHelper()

    private var _binding: VB? = null

    /** Null outside the view lifecycle (see [orNoView]). */
    val binding: VB
        get() = _binding.orNoView()

    /** [binding] under the name the money transfer screens read it by. */
    val viewDataBinding: VB
        get() = binding

    fun dialogManager(): DialogManager = dialogManager

    /** Strings the SDK keeps in its encrypted preferences, read by key. */
    fun stringHelper(): SdkPreferenceManager = sdkPreferenceManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = this.inflater(layoutInflater)
        return requireNotNull(_binding).root
    }

    /** Sets up the screen once its view exists; runs from onViewCreated. */
    abstract fun initUserInterface(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUserInterface(view)
    }

    fun showNoInternetConnection() {
        Toast.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
    }

    fun showNoInternetDialog() {
        dialogManager.showSimpleDialog(requireContext(), description = getString(R.string.no_internet_connection))
    }

    /** [showNoInternetConnection] under the name the wallet screens call. */
    fun showNoInternetError() = showNoInternetConnection()

    /** [showNoInternetConnection] under the names the money transfer and home screens call. */
    fun showNoInternet() = showNoInternetConnection()

    fun showNoConnection() = showNoInternetConnection()

    /** [showNoInternetDialog] under the name the exchange rate screens call. */
    fun showNetworkConnectionAlert() = showNoInternetDialog()

    /** [showNoInternetDialog] under the names the money transfer screens call. */
    fun showNoInternetAlertDialog() = showNoInternetDialog()

    fun showNoNetworkFragment() = showNoInternetDialog()

    fun showLoading() = showProgress(true)

    fun hideLoading() = showProgress(false)

    /** [showLoading] and [hideLoading] under the names the money transfer screens call. */
    fun showProgressBar() = showLoading()

    fun hideProgressBar() = hideLoading()

    fun hideProgress() = hideLoading()

    /** Closes the loading dialog and shows [message] in a plain sheet. */
    fun showError(message: String?) {
        hideLoading()
        dialogManager.showSimpleDialog(requireContext(), description = message.orEmpty())
    }

    /**
     * Closes the loading dialog and shows [message] under [title] (the informative title when none)
     * in a plain sheet whose button, [btnText] or OK, runs [confirmAction]. With [declineAction] a
     * second button, [declineText] or Cancel, runs it.
     */
    fun showErrorDialog(
        message: String?, btnText: Int = R.string.action_ok, title: String? = null,
        declineAction: (() -> Unit)? = null, declineText: String? = null, confirmAction: () -> Unit = {}
    ) {
        hideLoading()
        if (declineAction != null) {
            dialogManager.showDetailDialog(
                requireContext(),
                positiveBtnText = btnText,
                titleStringResource = title ?: getString(R.string.informative),
                descriptionStringResource = message.orEmpty(),
                onExtraButtonClick = declineAction,
                onPositiveButtonClick = confirmAction,
                extraBtnLabel = declineText ?: getString(R.string.caption_cancel)
            )
            return
        }
        dialogManager.showSimpleDialog(
            requireContext(),
            titleMsg = title ?: getString(R.string.informative),
            description = message.orEmpty(),
            actionBelow = btnText,
            onPositiveButtonClick = confirmAction
        )
    }

    /** A sheet with [message] under [title] (the informative title when none) and [icon]. */
    fun showMessage(title: String? = null, message: String?, icon: Int = R.drawable.otpv_info_image_popup) {
        dialogManager.showSimpleDialog(
            requireContext(),
            titleMsg = title ?: getString(R.string.informative),
            description = message.orEmpty(),
            isTopIconVisible = icon
        )
    }

    /** A sheet with [message] under the informative title and [iconRes]; its OK runs [onClick]. */
    fun showMessageDialog(message: String?, onClick: () -> Any?, iconRes: Int) {
        dialogManager.showDetailDialog(
            requireContext(),
            titleImg = iconRes,
            titleStringResource = getString(R.string.informative),
            descriptionStringResource = message.orEmpty(),
            onPositiveButtonClick = { onClick() }
        )
    }

    /** A switched-off feature's [message] in a plain sheet whose OK runs [callback]. */
    fun showDisabledMessage(message: String, callback: () -> Unit) =
        showErrorDialog(message, confirmAction = callback)

    /** A sheet with an icon, a title and a message, and the default OK button. */
    fun showDialogWithIcon(title: String, message: String, iconRes: Int) {
        dialogManager.showDetailDialog(
            requireContext(),
            titleImg = iconRes,
            titleStringResource = title,
            descriptionStringResource = message
        )
    }

    /** Shows the non-cancelable loading dialog while true; false closes it. */
    fun showProgress(show: Boolean) {
        if (show) {
            if (loadingDialogHelper.dialog?.isShowing != true) {
                loadingDialogHelper.showLoading(requireActivity(), null)
            }
        } else {
            loadingDialogHelper.dialog?.dismiss()
            loadingDialogHelper.dialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }
}
