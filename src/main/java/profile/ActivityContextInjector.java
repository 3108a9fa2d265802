/*
 * Context-available listener shared by two activity types, which picks its branch from the kind
 * code fixed at construction. Kind 0 treats the stored activity as MyProfileActivity, and any
 * other value treats it as TransactionDetailActivity. Each branch returns early when the
 * activity's injected flag is already true. Otherwise it sets the flag, casts the generated
 * component to that activity's injection interface and injects.
 */
package profile;

import android.content.Context;

import app.lean.bank.ActivityBase;

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity;
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import transactiondetail.TransactionDetailComponent;

public final class ActivityContextInjector implements OnContextAvailableListener {
    /**
     * Only 0 selects the profile branch, and every other value selects the transaction detail
     * branch.
     */
    public final int kind;
    public final ActivityBase activity;

    public ActivityContextInjector(ActivityBase activityBase, int i) {
        this.kind = i;
        this.activity = activityBase;
    }

    @Override // contextaware.ContextAvailableListener
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                // Pairing kind 0 with an activity of another type throws ClassCastException here.
                MyProfileActivity myProfileActivity = (MyProfileActivity) this.activity;
                if (myProfileActivity.injected) {
                    return;
                }
                myProfileActivity.injected = true;
                ((MyProfileInjection) myProfileActivity.generatedComponent()).injectMyProfile(myProfileActivity);
                return;
            // For example, kind 1 and kind -5 both land here, so the activity must be a
            // TransactionDetailActivity.
            default:
                TransactionDetailActivity transactionDetailActivity = (TransactionDetailActivity) this.activity;
                if (transactionDetailActivity.injected) {
                    return;
                }
                transactionDetailActivity.injected = true;
                ((TransactionDetailComponent) transactionDetailActivity.generatedComponent()).injectTransactionDetail(transactionDetailActivity);
                return;
        }
    }
}
