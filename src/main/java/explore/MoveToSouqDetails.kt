/*
 * Navigation directions for the moveToSouqDetails action. The arguments getter builds a new Bundle
 * every time it is read, storing the detail type, category id, query, featured flag and category
 * name under fixed keys. The nullable strings may be stored as null. How apiType is stored depends
 * on which interface its class implements, checked when the arguments are read.
 */
package explore

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.explore.viewHolders.ExploreApiRequestType
import java.io.Serializable

data class MoveToSouqDetails(
    val apiType: ExploreApiRequestType, val detailType: Int,
    val categoryId: String?, val query: String?,
    val isFeatured: Boolean, val categoryName: String?
) : NavDirections {
    override val actionId: Int
        get() = R.id.moveToSouqDetails

    override val arguments: Bundle
        get() {
        val result = Bundle()
        result.putInt("detailType", detailType)
        // Parcelable is checked first. A Kotlin enum is Serializable, so an enum type would take
        // the second branch.
        if (Parcelable::class.java.isAssignableFrom(ExploreApiRequestType::class.java)) {
            result.putParcelable("apiType", apiType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ExploreApiRequestType::class.java)) {
            result.putSerializable("apiType", apiType as Serializable)
        } else {
            // This is thrown when arguments is read, not when the object is built.
            throw UnsupportedOperationException(
                ExploreApiRequestType::class.java
                    .getName() + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putString("categoryId", categoryId)
        result.putString("query", query)
        result.putBoolean("isFeatured", isFeatured)
        result.putString("categoryName", categoryName)
        return result
    }
}
