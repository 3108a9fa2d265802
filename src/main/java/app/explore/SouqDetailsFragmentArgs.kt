/*
 * Holds the navigation arguments of the details screen and rebuilds them from a Bundle. fromBundle
 * requires apiType, gives every other absent key its declared default, and throws when a string
 * argument's key is present but holds null.
 */
package app.explore

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.app.velvilix.ui.settings.fragment.explore.viewHolders.ExploreApiRequestType
import java.io.Serializable

data class SouqDetailsFragmentArgs(
    val apiType: ExploreApiRequestType,
    val detailType: Int = 0,
    val categoryId: String = "",
    val query: String = "",
    val isFeatured: Boolean = false,
    val categoryName: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SouqDetailsFragmentArgs {
            // The class loader is set before any lookup so the Parcelable or Serializable apiType
            // value can be read back with this app's classes.
            bundle.classLoader = SouqDetailsFragmentArgs::class.java.classLoader
            // An absent detailType falls back to 0, matching the constructor default.
            val detailType = if (bundle.containsKey("detailType")) bundle.getInt("detailType") else 0

            // apiType has no default, so a missing key throws instead of defaulting.
            if (!bundle.containsKey("apiType")) {
                throw IllegalArgumentException("Required argument \"apiType\" is missing and does not have an android:defaultValue")
            }

            // Checks the type itself rather than the value: ExploreApiRequestType must be
            // Parcelable or Serializable (every enum is Serializable) to be read from the bundle.
            if (!Parcelable::class.java.isAssignableFrom(ExploreApiRequestType::class.java) &&
                !Serializable::class.java.isAssignableFrom(ExploreApiRequestType::class.java)
            ) {
                throw UnsupportedOperationException(ExploreApiRequestType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but mapped to null is rejected, not defaulted.
            val apiType = bundle["apiType"] as ExploreApiRequestType?
                ?: throw IllegalArgumentException("Argument \"apiType\" is marked as non-null but was passed a null value.")

            // Only a missing key yields the empty default; a present key holding null throws, and
            // the same rule holds for query and categoryName.
            val categoryId =
                if (bundle.containsKey("categoryId")) bundle.getString("categoryId") ?: throw IllegalArgumentException(
                    "Argument \"categoryId\" is marked as non-null but was passed a null value."
                ) else ""
            val query =
                if (bundle.containsKey("query")) bundle.getString("query") ?: throw IllegalArgumentException(
                    "Argument \"query\" is marked as non-null but was passed a null value."
                ) else ""
            val isFeatured = if (bundle.containsKey("isFeatured")) bundle.getBoolean("isFeatured") else false
            val categoryName = if (bundle.containsKey("categoryName")) bundle.getString("categoryName") ?: throw IllegalArgumentException(
                    "Argument \"categoryName\" is marked as non-null but was passed a null value."
            ) else ""
            return SouqDetailsFragmentArgs(apiType, detailType, categoryId, query, isFeatured, categoryName)
        }
    }
}
