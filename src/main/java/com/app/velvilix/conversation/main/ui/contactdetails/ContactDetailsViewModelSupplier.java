/*
 * Zero-argument function whose invoke returns the result of calling
 * ContactDetailsViewModel.createUserLastSeenLiveData each time.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import kotlin.jvm.functions.Function0;

// Lambda
public final class ContactDetailsViewModelSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return ContactDetailsViewModel.createUserLastSeenLiveData();
    }
}
