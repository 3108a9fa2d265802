/*
 * Acts as a callback chosen by kind, with target fixed at construction. Kind 0 reads the
 * conversation type of the message whose id is target. Kind 1 pops the nickname fragment's back
 * stack on a view click. Other kinds hide the place picker's progress bar and append the fetched
 * place to its list.
 */
package app.chat

import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.sqlite.SQLiteConnection
import app.ui.binding.ProgressListBinding
import com.app.velvilix.ui.googleplaces.GooglePlacePickerActivity
import com.app.velvilix.ui.settings.fragment.profile.nickname.NickNameFragment
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import places.PlaceItem

// kind 0 looks up a message's conversation type, kind 1 navigates back,
// any other kind adds a fetched place to the picker list.
class ChatLookupHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? {
        when (kind) {
            0 -> {
                val db = t as SQLiteConnection
                val ps = db.prepare("SELECT conversationType FROM chat_bot WHERE messageId = ? LIMIT 1")
                try {
                    val idx = 1
                    val value = target
                    // Bind indexes start at 1 while result columns start at 0. A null target binds
                    // SQL NULL, and messageId = NULL matches no row, so a null target always
                    // yields null.
                    if(value == null) ps.bindNull(idx) else ps.bindText(idx, value as String)
                    val result = ps.step()
                    val value1 = result
                    // step returns false when no row matched, and a stored NULL column also gives
                    // null rather than 0; for example, a stored type 3 comes back as Int 3.
                    if (value1 && !ps.isNull(0)) {
                        return ps.getLong(0).toInt()
                    } else {
                        return null
                    }
                } finally {
                    ps.close()
                }
            }
            1 -> {
                t as View
                (target as NickNameFragment).findNavController().popBackStack()
                return Unit
            }
            else -> {
                // A null response changes nothing and still returns Unit.
                val result = t as FetchPlaceResponse?
                if(result != null) {
                    val binding = (target as GooglePlacePickerActivity).viewDataBinding as ProgressListBinding
                    binding.progressBar.visibility = View.GONE
                    val place = result.place
                    val placeItems = target.places
                    val name = place.displayName
                    // Attributions, when present, are joined with single spaces into one string; a
                    // missing list leaves the field null.
                    placeItems.add(
                        PlaceItem(
                            name = name,
                            isHeader = false,
                            address = place.formattedAddress,
                            attributions = place.attributions?.let { TextUtils.join(" ", it) },
                            coordinates = place.location
                        )
                    )
                    // With no adapter set, the list still grows, but no insertion is announced.
                    val adapter = target.adapter
                    if (adapter != null) {
                        val lastIndex = adapter.itemCount
                        adapter.notifyItemInserted(lastIndex)
                    }
                }
                return Unit
            }
        }
    }
}
