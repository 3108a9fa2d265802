/*
 * Shows the group creation hint from the create-group fragment when the view is clicked.
 */
package app.creategroup

import android.view.View
import com.app.velvilix.R
import com.app.velvilix.ui.groups.fragments.creategroup.CreateGroupFragment

/**
 * Hint click listener that shows the group creation hint
 */
class HintClickListener(private val fragment: CreateGroupFragment) :
    View.OnClickListener {

        override fun onClick(p0: View?) {
            val string = fragment.getString(R.string.creating_group_hint)
            // The hint text goes to the fragment's showHint together with the snack bar layout
            // resource.
            fragment.showHint(R.layout.lyt_snack_bar, string)
        }
    }
