package app.promotional

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiCallback
import app.api.ApiError
import app.promotion.model.Campaign
import app.usecase7.PostCampaignEventUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Activity-scoped state of the promotional pop-up: the campaigns it can show (the dialog shows the
 * first) and the use case its read/click/close events are posted through.
 */
@HiltViewModel
class PromotionalPopUpViewModel @Inject constructor(
    val postCampaignEventUseCase: PostCampaignEventUseCase,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    val campaigns = MutableLiveData<List<Campaign>>()

    /**
     * Campaign events are fire-and-forget: neither the answer nor a failure changes the pop-up.
     */
    class CampaignEventCallback : ApiCallback<Any?>() {
        override fun onApiSuccess(response: Any?) {}

        override fun onApiError(error: ApiError) {}
    }
}
