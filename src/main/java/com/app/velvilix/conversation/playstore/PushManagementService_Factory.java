/*
 * Dagger factory that builds a PushManagementService from device info and a string resolver,
 * taking both from providers on each get call, or from values given to newInstance.
 */
package com.app.velvilix.conversation.playstore;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.call.bridge.StringResolver;

import app.call.DeviceInfoUtil;

public final class PushManagementService_Factory implements Factory {
    private final Provider<DeviceInfoUtil> deviceInfoUtilClassProvider;
    private final Provider<StringResolver> resourceHelperProvider;

    /**
     * Only stores the providers; nothing is fetched until get is called.
     */
    public PushManagementService_Factory(Provider<DeviceInfoUtil> deviceInfoUtilClassProvider,
                                        Provider<StringResolver> resourceHelperProvider) {
        this.deviceInfoUtilClassProvider = deviceInfoUtilClassProvider;
        this.resourceHelperProvider = resourceHelperProvider;
    }

    public static PushManagementService_Factory create(Provider<DeviceInfoUtil> deviceInfoUtilClassProvider,
                                                      Provider<StringResolver> resourceHelperProvider) {
        return new PushManagementService_Factory(deviceInfoUtilClassProvider, resourceHelperProvider);
    }

    /**
     * The argument order matches the PushManagementService constructor: device info first, then
     * the string resolver.
     */
    public static PushManagementService newInstance(DeviceInfoUtil deviceInfoUtilClass, StringResolver resourceHelper) {
        return new PushManagementService(deviceInfoUtilClass, resourceHelper);
    }

    @Override
    public PushManagementService get() {
        return newInstance(deviceInfoUtilClassProvider.get(),
                resourceHelperProvider.get());
    }
}
