/*
 * Adapts SharedFileAdapter.newUsersList() to a no-argument Kotlin function that returns that list
 * on each invoke.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter;

import kotlin.jvm.functions.Function0;

public final class SharedFileListProvider implements Function0 {
    @Override
    public final Object invoke() {
        return SharedFileAdapter.newUsersList();
    }
}
