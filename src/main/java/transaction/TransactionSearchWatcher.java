/*
 * TextWatcher bound to one TransactionListActivity. All three of its callbacks are native, so what
 * text edits do is decided outside the Java code. Loader.l runs once when the class initializes,
 * before any callback can run.
 */
package transaction;

import android.text.Editable;
import android.text.TextWatcher;

import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity;

import velvilix.Loader;

public final class TransactionSearchWatcher implements TextWatcher {
    static {
        Loader.l(-490209546);
    }

    /**
     * Final reference fixed at construction, left available to the native callbacks.
     */
    public final TransactionListActivity activity;

    public TransactionSearchWatcher(TransactionListActivity transactionListActivity) {
        this.activity = transactionListActivity;
    }

    @Override // android.text.TextWatcher
    public final native void afterTextChanged(Editable s);

    @Override // android.text.TextWatcher
    public final native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override // android.text.TextWatcher
    public final native void onTextChanged(CharSequence s, int start, int before, int count);
}
