/*
 * Reads a ScrollState parcelable from a Bundle by key with the class-typed getParcelable overload,
 * which Android provides from API 33, and returns it as Object.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import android.os.Bundle;

import com.app.velvilix.conversation.main.ui.util.ScrollState;

public final class ScrollStateBundles {
    public static final Object getScrollState(Bundle bundle, String key) {
        return bundle.getParcelable(key, ScrollState.class);
    }
}
