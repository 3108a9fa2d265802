package transaction;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity;

import velvilix.Loader;

/**
 * Scroll listener bound to one TransactionListActivity: the list's last row shown asks for the next page while
 * the server has more and none is on its way. Loader.l runs once when the class is initialized.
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
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (!activity.isLoading() && activity.getHasMorePages()
                && layoutManager.findLastVisibleItemPosition() == activity.getTransactions().size() - 1) {
            activity.setPageNumber(activity.getPageNumber() + 1);
            activity.w1();
        }
    }
}
