package elreza.tasks;

import android.view.View;

import androidx.lifecycle.C_2;

import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment;

import coroutines.CoroutineBuilders;

public final class ContactListInviteClickListener implements View.OnClickListener {
    public final ElreZaFragment fragment;

    public ContactListInviteClickListener(ElreZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ElreZaFragment fragment = this.fragment;
        // Sharing runs on the fragment's IO dispatcher instead of the click thread; nothing stops
        // a second tap from starting a second job.
        CoroutineBuilders.launch(C_2.a(fragment), fragment.getIoDispatcher(), null, new ShareContactsJob(fragment, null), 2);
    }
}
