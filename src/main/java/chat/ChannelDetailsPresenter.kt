package chat

/**
 * Presenter of the channel details screen, the channel counterpart of GroupDetailPresenter. Of it
 * the tree only uses the callback that receives the answer to the MUC-light channel details query
 * (MucHelper.getMucLightChannelsDetails).
 */
class ChannelDetailsPresenter {

    /** Receives one result of type [T]. */
    fun interface GroupDetailState<T> {
        fun onResult(result: T)
    }
}
