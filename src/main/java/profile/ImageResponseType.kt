package profile

import com.google.gson.reflect.TypeToken

import app.account.model.ImageResponse

/**
 * Subclassing a_2 with a concrete argument keeps ImageResponse in the type passed to Gson.
 */
public class ImageResponseType : TypeToken<ImageResponse>() {
}
