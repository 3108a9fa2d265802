/*
 * Holds one TransactionListActivity reference in a final field that only the constructor sets.
 */
package transaction;

import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity;

public final class ActivityHolder {

    public final TransactionListActivity activity;

    public ActivityHolder(TransactionListActivity transactionListActivity) {
        this.activity = transactionListActivity;
    }
}
