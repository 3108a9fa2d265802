package app.call.bridge

import app.call.SecureSettings
import app.usecase2.DeleteAllHashesUseCase
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel

internal class GroupDetailPresenter(private val groupDetailUseCase: DeleteAllHashesUseCase) : BaseViewModel<AlertPresenter>() {

    lateinit var preferenceManager: SecureSettings

    companion object {
        /**
         * Shared by all instances for the life of the process.
         */
        var isFirstLoad = true

        /** Set once a group details response has come back, whatever its status. */
        var isGroupDetailsLoaded = false
    }

    sealed interface GroupDetailState<out R>
}
