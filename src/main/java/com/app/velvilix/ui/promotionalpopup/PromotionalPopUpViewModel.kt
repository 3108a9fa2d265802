package com.app.velvilix.ui.promotionalpopup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiCallback
import app.api.ApiError
import app.log.Logger2
import app.promotion.model.Campaign
import app.usecase7.PostCampaignEventUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Shared by the main screen and its promotional pop-up ([PromotionalPopUpDialogFragment]): the
 * campaigns to show, and the use case that reports what the user did with one.
 */
@HiltViewModel
class PromotionalPopUpViewModel @Inject constructor(
    val postCampaignEventUseCase: PostCampaignEventUseCase,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /** The campaigns the pop-up shows (it shows the first). */
    val campaigns = MutableLiveData<List<Campaign>>()

    /** Campaign events are fire-and-forget: the answer is only logged. */
    class CampaignEventCallback : ApiCallback<Any?>() {
        override fun onApiSuccess(response: Any?) {
            Logger2.log("PromotionalPopUpViewModel", "campaign event sent")
        }

        override fun onApiError(error: ApiError) {
            Logger2.log("PromotionalPopUpViewModel", "campaign event failed: ${error.message}")
        }
    }
}
