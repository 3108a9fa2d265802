package app.webview;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * This class holds references to the top-level implementation objects.
 */
public interface WebViewProvider {

  /**
   * @return the features supported by the WebView implementation.
   */
  String[] getSupportedFeatures();

  /**
   * @return an object that can perform static operations related to this WebView.
   */
  StaticsBoundaryInterface getStatics();

  /**
   * @return a converter between the different implementations of the WebView objects
   *         specified in this API. One implementation is the objects provided by this library,
   *         and the other is the objects provided by the device's WebView implementation.
   */
  WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

}
