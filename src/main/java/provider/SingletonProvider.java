/*
 * Lazy holder for a single OkHttpClient behind the javax.inject Provider interface: instance
 * starts as the UNINITIALIZED sentinel and is replaced on the first get.
 */
package provider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/** Creates a shared OkHttpClient once under a double-checked lock and then returns it. */
public final class SingletonProvider<T> implements Provider<T> {
  /**
   * Compared by identity, so no real client can be mistaken for the unset state.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Object instance = UNINITIALIZED;
  public volatile Provider factory;

  @Override
  public final T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        // Rechecked under the lock so a thread that waited while another built the client returns
        // that client instead of making a second.
        if (result == UNINITIALIZED) {
          result = new OkHttpClient();
          Object currentInstance = instance;
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          instance = result;
          factory = null;
        }
      }
    }
    @SuppressWarnings("unchecked")
    T typedResult = (T) result;
    return typedResult;
  }
}
