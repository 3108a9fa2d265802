package profile2

import android.content.Context
import com.core.util.SdkPreferenceManager

/**
 * What the profile and about lists are built from: a context for their titles and the SDK
 * preferences that decide which entries show.
 */
class ProfileDataFactory(
    val context: Context,
    val preferenceManager: SdkPreferenceManager
)
