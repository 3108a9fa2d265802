package app.sentry.config;

import com.app.velvilix.conversation.main.ui.conversation.admin.worker.SpamKeywordsFetchCompleter;
import com.garvatro.frames.style.theme.PaymentFormComponent;

import io.sentry.U_2;
import io.sentry.s1_2;

public final class SentryScopeConfigurer implements s1_2 {
    /**
     * Returns true when the component's field enum name equals name exactly, including case.
     */
    public static boolean hasFieldNamed(PaymentFormComponent paymentFormComponent, String name) {
        return name.equals(paymentFormComponent.getPaymentFormComponentField().name());
    }

    @Override
    public void a(U_2 event) {
        // Attaches a SpamKeywordsFetchCompleter built from this same event.
        event.C(new SpamKeywordsFetchCompleter(event));
    }
}
