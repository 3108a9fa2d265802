package app.webview;

import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/** Contains logic to return the Singleton objects for this library. */
public final class WebViewProviderLoader {

  public static InvocationHandler loadFactoryHandler()
      throws IllegalAccessException, InvocationTargetException, ClassNotFoundException,
          NoSuchMethodException {
    // On API 28 and later the loader comes from SocketClient; earlier versions reflect into the
    // hidden WebView.getFactory to find the provider's class loader.
    ClassLoader clsLoader;
    if (Build.VERSION.SDK_INT >= 28) {
      clsLoader = SocketClient.getClassLoader();
    } else {
      Object providerObj;
      try {
        Method getFactoryMethod = WebView.class.getDeclaredMethod("getFactory");
        getFactoryMethod.setAccessible(true);
        // getFactory is static, so it is invoked with a null receiver; any reflection failure here
        // is rethrown unchecked rather than declared.
        providerObj = getFactoryMethod.invoke(null);
      } catch (NoSuchMethodException e) {
        throw new RuntimeException(e);
      } catch (InvocationTargetException e) {
        throw new RuntimeException(e);
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      }
      clsLoader = providerObj.getClass().getClassLoader();
    }

    // The glue class must be resolved through the WebView provider's loader, not the app's;
    // initialize is false so its static setup waits until the method call.
    Class<?> reflectionUtilClass =
        Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, clsLoader);
    Method createProviderFactoryMethod = reflectionUtilClass.getDeclaredMethod(
        "createWebViewProviderFactory");

    // Each call builds a new factory handler; ProviderHolder keeps the single instance.
    return (InvocationHandler) createProviderFactoryMethod.invoke(null);
  }

  /** Stores a WebKitToCompatProxyConverter. */
  public static final class WebKitToCompatProxyConverterHolder {
    /**
     * Initializing this holder forces ProviderHolder to load first, so the converter always wraps
     * the same provider.
     */
    public static final SearchUiState converter =
        new SearchUiState(ProviderHolder.provider.getWebkitToCompatConverter());
  }

  /** Holds the implementation of WebViewProvider. This object stores a Singleton instance. */
  public static final class ProviderHolder {
    public static final WebViewProvider provider;

    static {
      WebViewProvider webViewProvider;
      try {
        webViewProvider = new WebViewProviderAdapter(proxies
              .BoundaryProxies
              .wrap(WebViewProviderFactoryBoundaryInterface
                          .class,
                      loadFactoryHandler()));
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      } catch (InvocationTargetException e) {
        throw new RuntimeException(e);
      } catch (ClassNotFoundException e) {
        // The installed WebView does not ship the support library glue class,
        // so a fallback provider is used instead.
        webViewProvider = new PreferenceManager2();
      } catch (NoSuchMethodException e) {
        throw new RuntimeException(e);
      }
      provider = webViewProvider;
    }
  }
}
