/*
 * Hilt base for the camera activity: it lazily builds one ActivityComponentManager, exposes its
 * generated component and routes the default ViewModel factory through Hilt. The constructor
 * registers a CameraContextListener, so injection runs when the context becomes available, before
 * onCreate. onCreate takes the SavedStateHandleHolder from the manager when the application
 * provides components, and onDestroy clears it.
 */
package app.camera.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.CameraBaseActivity;
import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class CameraViewBaseActivity<VB extends ViewBinding> extends CameraBaseActivity<VB> implements GeneratedComponentManager {
   public SavedStateHandleHolder componentState;
   /**
    * Volatile so the double-checked locking in componentManager shows other threads a fully built
    * manager.
    */
   public volatile ActivityComponentManager componentManagerCache;
   /**
    * Lock guarding the one-time creation of componentManagerCache.
    */
   public final Object componentLock = new Object();
   /**
    * Read and set by CameraContextListener to keep injection to a single run.
    */
   public boolean injected = false;

   public CameraViewBaseActivity(Function1<? super LayoutInflater, ? extends VB> config) {
      super(config);
      // The cast requires the concrete subclass to be CameraViewActivity; any other subclass fails
      // with ClassCastException during construction.
      this.addOnContextAvailableListener(new CameraContextListener((CameraViewActivity)this));
   }

   /**
    * The outer check skips the lock once the manager exists; the inner check stops two threads
    * that both saw null from each building a manager.
    */
   public final ActivityComponentManager componentManager() {
      if (this.componentManagerCache == null) {
         synchronized(this.componentLock) {
            if (this.componentManagerCache == null) {
               this.componentManagerCache = new ActivityComponentManager(this);
            }
         }
      }
      return this.componentManagerCache;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Only for an application implementing GeneratedComponentManager; otherwise componentState
      // stays null and onDestroy skips clear.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.componentState = this.componentManager().getSavedStateHandleHolder();
         SavedStateHandleHolder state = this.componentState;
         // An invalid holder is given this activity's default ViewModel creation extras.
         if (state.isInvalid()) {
            this.componentState.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder state = this.componentState;
      // Null when onCreate did not fetch a holder.
      if (state != null) {
         state.clear();
      }

   }
}
