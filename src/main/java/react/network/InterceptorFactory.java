/*
 * Produces an OkHttp Interceptor each time create is called.
 */
package react.network;

import okhttp3.Interceptor;

public interface InterceptorFactory {

    Interceptor create();

}
