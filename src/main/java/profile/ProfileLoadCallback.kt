package profile

import app.account.model.ImageResponse
import types.TypeHolder

/**
 * Empty subclass that only fixes the type argument to ImageResponse.
 */
class ProfileLoadCallback : TypeHolder<ImageResponse>() {}
