// Stand-in for the Giphy UI SDK's holder of a shown media list (the emoji-variations list its
// completion handler fills); the SDK is not served by any registry. Only the member called.
package gif

import com.giphy.sdk.core.models.Media

interface MediaListHolder {
    fun setMediaList(list: List<Media>)
}
