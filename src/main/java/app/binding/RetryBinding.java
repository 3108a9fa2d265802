/*
 * Binds a layout rooted in a ConstraintLayout that holds a TextView, a LottieAnimationView and a
 * Button. bind looks up the three children in order and throws a NullPointerException naming the
 * first absent one. Otherwise it wraps them, with the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

public final class RetryBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final LottieAnimationView sadAnimation;

    public final Button retryButton;

    public RetryBinding(final ConstraintLayout rootView, final TextView titleText,
            final LottieAnimationView sadAnimation, final Button retryButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.sadAnimation = sadAnimation;
        this.retryButton = retryButton;
    }

    @Override()
    public final View getRoot() {
        return rootView;
    }

    /**
     * id always holds the ID of the lookup in progress, so if the Button is missing the break
     * leaves id at 2131429957 and getResourceName reports that entry. A root that is not a
     * ConstraintLayout is only caught by the cast after all three lookups succeed.
     */
    public static RetryBinding bind(final View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = 2131428374;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131429246;
            final LottieAnimationView sadAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (sadAnimation == null) {
                break missingId;
            }

            id = 2131429957;
            final Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            return new RetryBinding((ConstraintLayout) rootView, titleText, sadAnimation, retryButton);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
