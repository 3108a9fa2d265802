package app.checkout;

import android.view.View;

import com.garvatro.frames.cvvinputfield.api.CVVComponentMediator;
import com.galtero.sdk.ui.checkoutsdk.CVVTokenizationDialogFragment;

/**
 * Submit click: prepares the fragment, then asks the mediator to create a token.
 */
public final class CvvSubmitClickListener implements View.OnClickListener {
    public final CVVTokenizationDialogFragment fragment;
    public final CVVComponentMediator mediator;

    public CvvSubmitClickListener(CVVTokenizationDialogFragment cVVTokenizationDialogFragment, CVVComponentMediator cVVComponentMediator) {
        this.fragment = cVVTokenizationDialogFragment;
        this.mediator = cVVComponentMediator;
    }

    @Override
    public final void onClick(View view) {
        // Runs before createToken so the fragment is ready before the listener can be called back.
        this.fragment.prepareTokenization();
        this.mediator.createToken(this.fragment.cvvListener);
    }
}
