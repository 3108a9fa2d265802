/*
 * Builds WebDevicesWelsaRenDBRepositoryImpl for Dagger by taking an OfflineEventsDao from the held
 * provider and passing it to the constructor. newInstance does the same from a DAO given directly.
 */
package com.app.velvilix.conversation.main.ui.conversation.webdevicesevents;

import dao.OfflineEventsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebDevicesWelsaRenDBRepositoryImpl_Factory implements Factory<WebDevicesWelsaRenDBRepositoryImpl> {
    private final Provider<OfflineEventsDao> welsaRenDaoProvider;

    public WebDevicesWelsaRenDBRepositoryImpl_Factory(Provider<OfflineEventsDao> provider) {
        this.welsaRenDaoProvider = provider;
    }

    public static WebDevicesWelsaRenDBRepositoryImpl_Factory create(Provider<OfflineEventsDao> provider) {
        return new WebDevicesWelsaRenDBRepositoryImpl_Factory(provider);
    }

    public static WebDevicesWelsaRenDBRepositoryImpl newInstance(OfflineEventsDao welsaRenDao) {
        return new WebDevicesWelsaRenDBRepositoryImpl(welsaRenDao);
    }

    @Override // javax.inject.Provider
    public WebDevicesWelsaRenDBRepositoryImpl get() {
        // Queries the provider on every call, so each get builds a new repository object around
        // whatever DAO the provider returns.
        return newInstance(this.welsaRenDaoProvider.get());
    }
}
