/*
 * Gson type token capturing ImageResponse, so its generic type survives erasure.
 */
package profile

import app.account.model.ImageResponse
import com.google.gson.reflect.TypeToken as TypeHolder

class ProfileLoadCallback : TypeHolder<ImageResponse>() {}
