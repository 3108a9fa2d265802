package com.app.velvilix.ui.indepedent.frequently_asked_questions;

import android.webkit.GeolocationPermissions;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's host has no WebView provider, which GeolocationPermissions.getInstance asks for (the web page screen
 * clears the granted locations when it opens): the base class, whose methods do nothing, stands in for the provider's.
 * Set for the whole suite in robolectric.properties (one sandbox).
 */
@Implements(GeolocationPermissions.class)
public class HostGeolocationPermissions {
    @Implementation
    protected static GeolocationPermissions getInstance() throws ReflectiveOperationException {
        java.lang.reflect.Constructor<GeolocationPermissions> constructor = GeolocationPermissions.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
