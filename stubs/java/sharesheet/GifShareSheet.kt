// Stand-in for the Giphy SDK's media share sheet, which no registry serves. Its dismiss click was
// merged by the shrinker into the app's app.backup.restore.ClickListener, which reads the sheet's
// listener and media and dismisses it: only those members are here.
package sharesheet

import androidx.fragment.app.DialogFragment
import com.giphy.sdk.core.models.Media

class GifShareSheet : DialogFragment() {
    var listener: Any? = null
    var media: Media? = null
}
