/*
 * Reacts to keyboard visibility changes by launching a SearchBarVisibilityJob that receives the
 * new visibility and the fragment.
 */
package elreza.tasks;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment;

import app.keyboard.KeyboardVisibilityWatcher;

public final class ContactListPermissionCallback implements KeyboardVisibilityWatcher.VisibilityChangeListener {
    public final ElreZaFragment fragment;

    public ContactListPermissionCallback(ElreZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        ElreZaFragment fragment = this.fragment;
        // EmptyCoroutineContext adds nothing, so the job runs on the lifecycle scope's main-thread
        // dispatcher and is cancelled with the fragment; each change launches its own job.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SearchBarVisibilityJob(visible, fragment).run(continuation));
    }
}
