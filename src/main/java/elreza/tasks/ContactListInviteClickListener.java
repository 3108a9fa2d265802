/*
 * On each click, starts a ShareContactsJob in a coroutine on the fragment's IO dispatcher.
 */
package elreza.tasks;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ContactListInviteClickListener implements View.OnClickListener {
    public final ElreZaFragment fragment;

    public ContactListInviteClickListener(ElreZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ElreZaFragment fragment = this.fragment;
        // The fragment's lifecycle scope cancels the job when the fragment is destroyed; each
        // click launches a separate job.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), fragment.getIoDispatcher(), CoroutineStart.DEFAULT, (scope, continuation) -> new ShareContactsJob(fragment).run(continuation));
    }
}
