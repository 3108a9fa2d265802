/*
 * Captures LoadingResponse as a Gson TypeToken so its full type is readable at runtime.
 */
package app.checkout

import loading.LoadingResponse
import com.google.gson.reflect.TypeToken

class LoadingViewModelFactory : TypeToken<LoadingResponse>()
