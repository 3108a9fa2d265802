package com.galtero.sdk.ui.withdraw.v2;

import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import app.lean.bank.ActivityBase;
import bankaccount.BankAccountInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of WithdrawBankAccountsV2Activity, in the form of DepositActivityBase: the activity
 * component, the injection once a context is available, and the Hilt view-model factory.
 */
public abstract class Hilt_WithdrawBankAccountsV2Activity extends ActivityBase implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_WithdrawBankAccountsV2Activity() {
        super(null);
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Runs once: later context callbacks find the flag already set. */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((BankAccountInjector) generatedComponent()).injectWithdrawBankAccountsV2Activity((WithdrawBankAccountsV2Activity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            this.extrasHolder = componentManager().getSavedStateHandleHolder();
            if (this.extrasHolder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.extrasHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
