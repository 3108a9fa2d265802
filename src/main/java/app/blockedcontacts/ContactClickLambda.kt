/*
 * Kind 0 inserts the UserStatus list in ownerRoot through ProfileStatusRepository's adapter on
 * Room's connection. Any other kind receives the clicked View, ignores it, and passes ownerRoot to
 * the handler stored in statuses.
 */
package app.blockedcontacts

import androidx.sqlite.SQLiteConnection
import android.view.View
import app.report.images.ReportImageItem
import contacts.UserStatus

// Shared function object; kind selects which action runs.
class ContactClickLambda(
    private val kind: Int,
    private val statuses: Any,
    private val ownerRoot: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (statuses as ProfileStatusRepository).insertAdapter
                .insert(p1 as SQLiteConnection, ownerRoot as List<UserStatus>)
            Unit
        }
        else -> {
            p1 as View
            (statuses as (ReportImageItem) -> Unit).invoke(
                ownerRoot as ReportImageItem,
            )
            Unit
        }
    }
}
