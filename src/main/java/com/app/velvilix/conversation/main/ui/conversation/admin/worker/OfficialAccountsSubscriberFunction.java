/*
 * A Kotlin Function1 that casts its argument to String and returns the nested subscriber's static
 * handle result.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import kotlin.jvm.functions.Function1;

public final class OfficialAccountsSubscriberFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return OfficialAccountsFetchWorker.FetchOfficialAccountsSubscriber.handle((String) obj);
    }
}
