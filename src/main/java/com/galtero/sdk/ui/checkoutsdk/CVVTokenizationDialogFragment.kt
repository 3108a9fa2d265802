/*
 * Collects a card's CVV through the card SDK's input component and passes the resulting token to
 * tokenizationConfig. The caller sets cardScheme and tokenizationConfig, and optionally amount,
 * before the view is built. initUserInterface builds the component from the injected key and
 * environment, adds its view to the container and wires the submit button. prepareTokenization and
 * hideLoading share one loading dialog, so at most one shows at a time.
 */
package com.galtero.sdk.ui.checkoutsdk

import com.galtero.sdk.R
import com.galtero.sdk.databinding.FragmentCvvTokenizationBinding
import app.checkout.CvvButtonEnabler
import app.checkout.CvvSubmitClickListener
import app.checkout.CvvTokenResultHandler
import app.focus.MoneyFormat.formatMoneyOrSelf
import app.network.config.EnvironmentConfigFactory
import app.ui3.highlightCurrency
import com.garvatro.base.model.CardScheme
import com.garvatro.frames.cvvinputfield.CVVComponentApiFactory
import com.garvatro.frames.cvvinputfield.models.CVVComponentConfig
import com.garvatro.frames.model.BorderStroke
import com.garvatro.frames.model.CornerRadius
import com.garvatro.frames.model.Shape
import com.garvatro.frames.style.component.base.ContainerStyle
import com.garvatro.frames.style.component.base.CursorStyle
import com.garvatro.frames.style.component.base.InputFieldIndicatorStyle
import com.garvatro.frames.style.component.base.InputFieldStyle
import com.garvatro.frames.style.component.base.TextStyle
import app.call.bridge.LoadingDialogHelper
import app.ui2.DialogManager
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CVVTokenizationDialogFragment : Hilt_CVVTokenizationDialogFragment<FragmentCvvTokenizationBinding>(
    CvvBindingInflater()
) {

    /** Receives the CVV token once tokenisation succeeds. */
    lateinit var tokenizationConfig: (String) -> Unit
    /**
     * initUserInterface reads this to pick the input's scheme, so it must be set before the view
     * is built.
     */
    lateinit var cardScheme: String
    /**
     * When this is null, the submit button keeps the text from its layout.
     */
    var amount: String? = null

    val dialogManager = DialogManager()

    private val loadingDialogHelper = LoadingDialogHelper()


    @Inject
    lateinit var sdkGradleUtil: EnvironmentConfigFactory

    @JvmField
    val cvvListener = CvvTokenResultHandler(this)

    /** Shows the loading dialog while the CVV is tokenised; the result handler hides it. */
    fun prepareTokenization() {
        // The != true check covers both a missing dialog and a hidden one, so repeated submits
        // don't stack loading dialogs.
        if (loadingDialogHelper.dialog?.isShowing != true) {
            loadingDialogHelper.showLoading(requireActivity(), null)
        }
    }

    fun hideLoading() {
        loadingDialogHelper.dialog?.dismiss()
        // Clearing the reference lets the next prepareTokenization show a new dialog.
        loadingDialogHelper.dialog = null
    }

    /** Hands the CVV token on to whoever opened the dialog. */
    fun onTokenSuccess(token: String) {
        // Throws UninitializedPropertyAccessException if the opener never set tokenizationConfig.
        tokenizationConfig(token)
    }

    override fun initUserInterface(view: View) {

        val cvvInputComponent = CVVComponentApiFactory.create(
            publicKey = sdkGradleUtil.config.config.checkoutSdkKey,
            environment = sdkGradleUtil.config.config.checkOutEnvironment,
            context = requireContext()
        )

        val scheme = CardScheme.fromString(cardScheme)

        val mediator = cvvInputComponent.createComponentMediator(CVVComponentConfig(scheme, CvvButtonEnabler(this), InputFieldStyle(
            placeholderText = requireContext().getString(R.string.velvilix_frames_cvv_hint),
            placeholderStyle = TextStyle(color = 0xFFB0B0B0),
            containerStyle = ContainerStyle(
                shape = Shape.RoundCorner,
                cornerRadius = CornerRadius(5),
                borderStroke = BorderStroke(1, 0xFF091DA7)
            ),
            indicatorStyle = InputFieldIndicatorStyle.Underline(),
            cursorStyle = CursorStyle(0xFF091DA7)
        )))

        // The content is inflated with the container as its parent and then added to that
        // container.
        val cvvComponentView = mediator.provideCvvComponentContent(viewDataBinding.cvvContainer)

        viewDataBinding.cvvContainer.addView(cvvComponentView)

        viewDataBinding.submitButton.setOnClickListener(
            CvvSubmitClickListener(this, mediator)
        )
        amount?.let {
            // Formats the amount with formatMoneyOrSelf and puts it, with the currency, into the
            // confirm label. If the fragment has no context, the label is an empty string.
            viewDataBinding.submitButton.highlightCurrency(
                context?.getString(R.string.velvilix_velvilix_confirm_cvv_input_amount,
                    "AED", it.formatMoneyOrSelf()) ?: ""
            )
        }

        // Closing only dismisses the dialog, and tokenizationConfig is not called.
        viewDataBinding.closeIcon.setOnClickListener { dismiss() }

    }

}
