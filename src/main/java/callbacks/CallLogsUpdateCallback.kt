package callbacks

import app.util4.hideView
import app.util4.showView
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment

/**
 * Observes the log model's update flag: the shimmer shows while the logs are being updated and
 * hides once they are.
 */
class CallLogsUpdateCallback(
    private val fragment: BaseLogFragment<*>,
) : (Boolean?) -> Unit {
    override fun invoke(updating: Boolean?) {
        val shimmer = fragment.viewDataBinding?.shimmer?.second
        if (updating == true) shimmer?.showView() else shimmer?.hideView()
    }
}
