package com.app.velvilix.conversation.main.xmpp;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import android.content.Context;
import androidx.work.WorkerParameters;
import javax.inject.Provider;

public final class PushMessageAckWorker_AssistedFactory_Impl implements PushMessageAckWorker_AssistedFactory {
    private final PushMessageAckWorker_Factory delegateFactory;

    public PushMessageAckWorker_AssistedFactory_Impl(PushMessageAckWorker_Factory pushMessageAckWorker_Factory) {
        this.delegateFactory = pushMessageAckWorker_Factory;
    }

    public static Factory<PushMessageAckWorker_AssistedFactory> createFactoryProvider(PushMessageAckWorker_Factory pushMessageAckWorker_Factory) {
        return InstanceFactory.create(new PushMessageAckWorker_AssistedFactory_Impl(pushMessageAckWorker_Factory));
    }

    @Override
    public PushMessageAckWorker create(Context context, WorkerParameters workerParameters) {
        return this.delegateFactory.get(context, workerParameters);
    }

    public static Provider<PushMessageAckWorker_AssistedFactory> create(PushMessageAckWorker_Factory pushMessageAckWorker_Factory) {
        return InstanceFactory.create(new PushMessageAckWorker_AssistedFactory_Impl(pushMessageAckWorker_Factory));
    }
}
