/*
 * Supplies lazily built defaults chosen by mode: mode 0 gives a LiveData flag starting at false,
 * and any other mode gives a new TabSelectionListener.
 */
package app.chat.admin;

import androidx.lifecycle.MutableLiveData;

import com.app.velvilix.ui.chat.fragments.groupinfo.groupmedia.TabSelectionListener;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements Function0 {
    public final int mode;

    public ViewModelFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return new MutableLiveData<>(Boolean.FALSE);
            default:
                return new TabSelectionListener();
        }
    }
}
