package app.webview;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Converts from the boundary interface to the interface used internally by the support library.
 */
public final class WebViewProviderAdapter implements WebViewProvider {

    /**
     * Every method delegates to this factory; it is assigned once and never replaced.
     */
    public final WebViewProviderFactoryBoundaryInterface boundary;

    public WebViewProviderAdapter(WebViewProviderFactoryBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    @Override
    public final String[] getSupportedFeatures() {
        return boundary.getSupportedFeatures();
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        // Each call wraps a fresh statics object returned by the factory in a new proxy.
        return proxies.BoundaryProxies.wrap
                (StaticsBoundaryInterface.class, boundary.getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // Returns a new proxy on every call; WebKitToCompatProxyConverterHolder keeps one for
        // reuse.
        return proxies.BoundaryProxies.wrap
                (WebkitToCompatConverterBoundaryInterface.class,
                        boundary.getWebkitToCompatConverter());
    }
}
