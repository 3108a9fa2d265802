/*
 * Component interface whose one method receives a TransactionListActivity.
 * ContextAvailableListener casts the generated component to this type.
 */
package transaction;

import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity;

public interface ActivityComponent {
    void injectActivity(TransactionListActivity transactionListActivity);
}
