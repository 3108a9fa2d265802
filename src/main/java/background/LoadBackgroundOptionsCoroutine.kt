/*
 * Builds the list of solid chat background colors and reports it, with the current selection, to
 * the view model's navigator. On an IO coroutine it first restores the saved selection index from
 * preferences if the view model has none yet. It then creates one SelectionState per color. After
 * awaiting that work, it passes the index and a copied list to the navigator.
 */
package background

import android.text.TextUtils
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import ui.selection.SelectionState

class LoadBackgroundOptionsCoroutine(val viewModel: BackgroundSettingsViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val async: Deferred<MutableList<SelectionState>> = scope.async(Dispatchers.IO) {
            // -1 means the view model holds no selection yet; any other value is kept as is and
            // preferences are not read.
            if (viewModel.selectedColor == -1) {
                val isChatBackgroundSet: Boolean =
                    viewModel.preferenceManager.getBooleanOr("is_chat_background_set", false)
                if (isChatBackgroundSet) {
                    val chatBackgroundPath: String =
                        viewModel.preferenceManager.readEncrypted("chat_background_path", true)
                    // A saved solid background is stored as "color:<index>"
                    val savedPosition: Int =
                        if (chatBackgroundPath.isNotEmpty() && chatBackgroundPath.startsWith(
                                "color:"
                            )
                        ) {
                            // For example, "color:5" gives "5" and then index 5; a path without
                            // the prefix never reaches here.
                            val color: String = chatBackgroundPath.substringAfter(
                                "color:",
                                chatBackgroundPath
                            )
                            // An empty suffix gives -1. A non-numeric suffix makes toInt throw,
                            // and await rethrows that to the caller.
                            if (TextUtils.isEmpty(color)) -1 else color.toInt()
                        } else {
                            -1
                        }
                    viewModel.selectedColor = savedPosition
                } else {
                    viewModel.selectedColor = -1
                }
            }

            val selectedPosition: Int = viewModel.selectedColor
            // The stored index is a position in this array of 18 color resources.
            val colorIds: IntArray = intArrayOf(
                R.color.solid_color_0,
                R.color.solid_color_1,
                R.color.solid_color_2,
                R.color.solid_color_3,
                R.color.solid_color_4,
                R.color.solid_color_5,
                R.color.solid_color_6,
                R.color.solid_color_7,
                R.color.solid_color_8,
                R.color.solid_color_9,
                R.color.solid_color_10,
                R.color.solid_color_11,
                R.color.solid_color_12,
                R.color.solid_color_13,
                R.color.solid_color_14,
                R.color.solid_color_15,
                R.color.solid_color_16,
                R.color.solid_color_17,
            )
            val selectionStateList: MutableList<SelectionState> = mutableListOf()
            for (i in colorIds.indices) {
                val color: Int = colorIds.get(i)
                // Only the entry at the saved index is selected; -1 or an index outside 0 to 17
                // leaves every entry unselected.
                val isSelected: Boolean = if (selectedPosition == i) true else false
                val selectionState: SelectionState = SelectionState()
                // position carries the color resource id, not the list index.
                selectionState.position = color
                selectionState.selected = isSelected
                selectionStateList.add(selectionState)
            }

            selectionStateList
        }

        val selectionStates: MutableList<SelectionState> = async.await()
        val options: ArrayList<SelectionState> = ArrayList()
        options.addAll(selectionStates)
        // The navigator takes an ArrayList, hence the copy; with no navigator set, the result is
        // dropped.
        viewModel.navigator?.onBackgroundsLoaded(viewModel.selectedColor, options)

    }
}
