package app.blockedcontacts

import androidx.sqlite.SQLiteConnection
import android.view.View
import app.report.images.ReportImageItem
import com.galtero.sdk.ui.settings.support.DeleteImageHandler

// Shared function object; kind selects which action runs.
class ContactClickLambda(
    private val kind: Int,
    private val statuses: Any,
    private val ownerRoot: Any,
) : (Any?) -> Any? {
    /**
     * Kind 0 expects a ProfileStatusRepository and a list of StatusEntity; any other kind expects
     * a DeleteImageHandler and ReportImageItem.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (statuses as ProfileStatusRepository).__insertionAdapterOfStatusEntity
                .c(p1 as SQLiteConnection, ownerRoot as ArrayList<StatusEntity>)
            Unit
        }
        else -> {
            // The click argument is only checked to be a View; its value is otherwise unused.
            p1 as View
            (statuses as DeleteImageHandler).invoke(
                ownerRoot as ReportImageItem,
            )
            Unit
        }
    }
}
