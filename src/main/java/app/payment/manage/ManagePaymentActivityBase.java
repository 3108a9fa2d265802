/*
 * A Hilt-style base for ManagePaymentActivity. It lazily builds one ActivityComponentManager per
 * activity and injects the activity once its context is available. It also routes default
 * view-model creation through Hilt's factory and holds a SavedStateHandleHolder from onCreate
 * until onDestroy.
 */
package app.payment.manage;

import app.lean.bank.ActivityBase;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class ManagePaymentActivityBase extends ActivityBase implements GeneratedComponentManager {
	public SavedStateHandleHolder extrasHolder;
	public volatile ActivityComponentManager componentManagerCache;
	public final Object componentManagerLock = new Object();
	/**
	 * Checked and set by ManagePaymentActivityContextListener, so injection runs at most once per
	 * instance.
	 */
	public boolean injected = false;

	public ManagePaymentActivityBase(Function1 activityConfig) {
		super(activityConfig);
		// The cast requires every instance to be a ManagePaymentActivity. Registering in the
		// constructor puts the listener in place before the context becomes available during
		// onCreate.
		addOnContextAvailableListener(new ManagePaymentActivityContextListener((ManagePaymentActivity) this));
	}

	/**
	 * Double-checked locking. The volatile field lets the unlocked first read see a fully built
	 * manager, and the lock makes sure only one manager is created when two threads race.
	 */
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

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The holder is only set up when the Application is itself a GeneratedComponentManager.
		// Otherwise extrasHolder stays null and onDestroy skips the clear.
		if (getApplication() instanceof GeneratedComponentManager) {
			SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
			this.extrasHolder = holder;
			// An invalid holder is refilled with this activity's default view-model creation
			// extras.
			if (holder.isInvalid()) {
				this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		SavedStateHandleHolder holder = this.extrasHolder;
		if (holder != null) {
			holder.clear();
		}
	}
}
