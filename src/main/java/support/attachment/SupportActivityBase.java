package support.attachment;

import app.lean.bank.ActivityBase;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.galtero.sdk.ui.settings.support.SupportActivity;

import kotlin.jvm.functions.Function1;

public abstract class SupportActivityBase extends ActivityBase implements Mu.b_2 {

    /**
     * Kept so onDestroy can clear the stored creation extras.
     */
    public Ju.g_2 creationExtrasHolder;
    public volatile Ju.a_2 componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public boolean contextAvailable = false;

    public SupportActivityBase(ActivityConfig config) {
        super((Function1) config);
        // Injection is put off until a context exists, via the listener.
        addOnContextAvailableListener(new SupportActivityContextListener((SupportActivity) this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Iu.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final Ju.a_2 componentManager() {
        // Double-checked locking; the volatile field makes a fully built manager visible to other
        // threads.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new Ju.a_2(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are only set up when the application implements Mu.b_2.
        if ((getApplication() instanceof Mu.b_2)) {
            Ju.a_2 componentManager = componentManager();
            Ju.g_2 c = componentManager.b();
            this.creationExtrasHolder = c;
            // Creation extras are stored only when c.a() is true.
            if (c.a()) {
                this.creationExtrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped setup; clearing a drops the extras reference after
        // destruction.
        Ju.g_2 c = this.creationExtrasHolder;
        if (c != null) {
            c.a = null;
        }
    }

}
