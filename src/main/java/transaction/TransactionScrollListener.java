package transaction;

import androidx.recyclerview.widget.RecyclerView;

import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity;

import velvilix.Loader;

/**
 * Scroll listener bound to one TransactionListActivity. onScrolled is native, and Loader.l runs
 * once when the class is initialized.
 */
public final class TransactionScrollListener extends RecyclerView.OnScrollListener {
    static {
        Loader.l(298579122);
    }

    public final TransactionListActivity activity;

    public TransactionScrollListener(TransactionListActivity transactionListActivity) {
        this.activity = transactionListActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final native void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
