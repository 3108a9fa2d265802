/*
 * Adapts one stored target to two callback interfaces. onResult casts it to ResultCallback and
 * turns a status into onSuccess or onFail, while b casts it to R2_2 and works on that object's
 * fields. Each method needs target to be of its own type, or the cast throws ClassCastException.
 */
package app.payment;

import android.os.Bundle;

import io.sentry.R2_2;
import io.sentry.W2_2;
import io.sentry.Y2_2;
import io.sentry.j3_2;

import java.util.ListIterator;

public final class ListenerAdapter implements ServiceRequest.ResultListener, Y2_2 {
    public final Object target;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(PayErrorCode status, int code, Bundle data) {
        ResultCallback targetCallback = (ResultCallback) this.target;
        // SPAY_VALIDITY_FAIL is the only status routed to onSuccess with the given code;
        // PARTNER_INFO_INVALID gives onFail with -99, and any other status gives onFail with -103.
        if ((status == PayErrorCode.SPAY_VALIDITY_FAIL)) {
            targetCallback.onSuccess(code, data);
        } else if ((status == PayErrorCode.PARTNER_INFO_INVALID)) {
            targetCallback.onFail(-99, data);
        } else {
            targetCallback.onFail(-103, data);
        }
    }

    @Override
    public void b(W2_2 event) {
        R2_2 hubScope = (R2_2) this.target;

        if ((hubScope.q != null)) {
            hubScope.q.a(event);
        }

        R2_2.b_2 stateForNextClient = hubScope.f;
        j3_2 instrumenter = hubScope.r;
        if ((instrumenter.g != null)) {
            if ((instrumenter.f)) {
                // If any entry in c has f false and b null, the method returns before l is called.
                for (ListIterator<W2_2> rootSpanIterator = hubScope.c.listIterator(); rootSpanIterator.hasNext(); ) {
                    W2_2 span = rootSpanIterator.next();
                    if ((!span.f && span.b == null)) {
                        return;
                    }
                }
            }
            hubScope.l();
        } else if (stateForNextClient.a) {
            hubScope.o(stateForNextClient.b, null);
        }
    }
}
