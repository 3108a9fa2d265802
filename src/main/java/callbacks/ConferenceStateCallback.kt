package callbacks

import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment

/**
 * Observes the activity's conference state: once a conference is marked active, the log rows are
 * redrawn so that the calls of active rooms show it.
 */
class ConferenceStateCallback(
    private val fragment: BaseLogFragment<*>,
) : (Boolean?) -> Unit {
    override fun invoke(active: Boolean?) {
        if (active == true) fragment.adapter?.notifyDataSetChanged()
    }
}
