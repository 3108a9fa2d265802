package transactiondetail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity;

/**
 * When a context first becomes available, this injects the activity through its generated
 * component.
 */
public final class TransactionDetailContextListener implements OnContextAvailableListener {

    public final TransactionDetailActivity activity;

    public TransactionDetailContextListener(TransactionDetailActivity transactionDetailActivity) {
        this.activity = transactionDetailActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        TransactionDetailActivity transactionDetailActivity = this.activity;
        // The injected flag makes injection run only once, even if a context becomes available
        // again.
        if (!transactionDetailActivity.injected) {
            transactionDetailActivity.injected = true;
            ((TransactionDetailComponent)transactionDetailActivity.generatedComponent()).injectTransactionDetail(transactionDetailActivity);
        }
    }
}
