package transactiondetail;

import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity;

/**
 * Component that injects a TransactionDetailActivity once its context is available.
 */
public interface TransactionDetailComponent {
    void injectTransactionDetail(TransactionDetailActivity transactionDetailActivity);
}
