package com.app.velvilix.base;

import popup.PopupStateListener;

public final class BaseBottomSheetIntConsumer implements PopupStateListener {
    @Override // popup.PopupStateListener
    public final void onStateChanged(int i) {
        // Forwards the new popup state unchanged to the fragment's static handler, so this holds
        // no state of its own.
        BaseBottomSheetDialogFragment.onPopupStateChanged(i);
    }
}
