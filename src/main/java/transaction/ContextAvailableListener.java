/*
 * Listener that injects the given TransactionListActivity through its generated ActivityComponent
 * when the context becomes available. It checks the activity's injected flag, so repeated
 * callbacks inject only once.
 */
package transaction;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {

    public final TransactionListActivity activity;

    public ContextAvailableListener(TransactionListActivity transactionListActivity) {
        this.activity = transactionListActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        TransactionListActivity transactionListActivity = this.activity;
        // The flag is set before injecting, so a re-entrant callback during injection does
        // nothing.
        if (!transactionListActivity.injected) {
            transactionListActivity.injected = true;
            ((ActivityComponent)transactionListActivity.generatedComponent()).injectActivity(transactionListActivity);
        }
    }
}
