/*
 * Holds the sticker shown in a detail view and fills it in from stored copies and a remote lookup.
 * updateStickerDetails posts the given sticker at once. Unless it is a favorite, it then works on
 * the IO dispatcher: it posts any stored copy found by url and fetches details only when that copy
 * lacks a sticker or pack name. updateStickerFavorite changes the flag on the current value and
 * saves or removes it in the background.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.viewmodel

import app.sticker2.FavoriteSticker
import kotlinx.coroutines.CoroutineDispatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.Logger2 as Logger
import app.call.bridge.ChatUtils2 as ChatUtils
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.StickerDetail
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.FindInFavoriteStickerUseCase
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.FindStickerInLocalUseCase
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GetStickersDetailUseCase
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.SaveOrRemoveFavoriteUseCase
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.UpdateStickerDataUseCase
import kotlinx.coroutines.launch

class StickerDetailViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val findFavoriteUseCase: FindInFavoriteStickerUseCase,
    private val findLocalUseCase: FindStickerInLocalUseCase,
    private val saveOrRemoveFavoriteUseCase: SaveOrRemoveFavoriteUseCase,
    private val getStickersDetailUseCase: GetStickersDetailUseCase,
    private val updateStickerDataUseCase: UpdateStickerDataUseCase
): ViewModel() {
    /**
     * Every method posts to this one LiveData with postValue, so when several posts land before
     * the main thread runs, observers may see only the last.
     */
    private val _stickerDetails = MutableLiveData<StickerDetail>()
    val stickerDetail: LiveData<StickerDetail> = _stickerDetails

    private suspend fun getStickerDetailsFromApi(sticker: StickerDetail) {
        // The fetched object takes the caller's favorite flag, storage path and url, so those
        // local fields survive the fetch; a null result posts nothing and is only logged.
        val response = getStickersDetailUseCase.invoke(sticker)?.apply {
            isFavorite = sticker.isFavorite
            iconStorage = sticker.iconStorage
            url = sticker.url
        }

        response?.let {
            _stickerDetails.postValue(it)
            // postValue is asynchronous, so the favorite store is looked up directly; the stored
            // sticker is updated only when a favorite entry exists for this url.
            if (findFavoriteUseCase.invoke(sticker.url) != null) {
                updateStickerDataUseCase.invoke(it)
            }
        }

        Logger.log(
            this.simpleTagName(),
            "favoriteStickers::  response from server =$response"
        )
    }


    private suspend fun getStickerFromDatabase(stickerUrl: String): StickerDetail?{
            // The favorite store wins over the local store; null when neither has the url.
            return findFavoriteUseCase.invoke(stickerUrl)?: findLocalUseCase.invoke(stickerUrl)
        }

    /**
     * With a null or empty storage path, the url plus an extension picked by the animated flag is
     * used; missing data counts as not animated.
     */
    fun getUrlOrStoragePathToLoad(stickerDetail: StickerDetail): String {
        return if (stickerDetail.iconStorage.isNullOrEmpty()) {
            ChatUtils.getStickerExtension(
                isCompressed = stickerDetail.data?.isAnimated ?: false
            ).let { "${stickerDetail.url}$it" }
        } else stickerDetail.iconStorage
    }

    fun updateStickerDetails(detail: StickerDetail) {

        _stickerDetails.postValue(detail)

        // A favorite detail is taken as complete, so no lookup or fetch runs.
        if (detail.isFavorite == true) {
            return
        }

        viewModelScope.launch(ioDispatcher){
            val cacheSticker = getStickerFromDatabase(detail.url)
            cacheSticker?.let {
                _stickerDetails.postValue(it)
            }
            cacheSticker?.apply {
                // A stored copy with both names is complete; otherwise the fetch uses the original
                // detail, not the stored copy.
                if(!stickerName.isNullOrEmpty() && !packName.isNullOrEmpty()) {
                   return@launch
                }
             }

            getStickerDetailsFromApi(detail)
            }
        }

    fun updateStickerFavorite(
        markFavorite: Boolean,
        updateListener: ((FavoriteSticker, Boolean) -> Unit)? = null
    ) {
            // Nothing happens when there is no current value or it has no data.
            val detail = stickerDetail.value ?: return
            val extraData = detail.data ?: return
            // This changes the same object observers already hold, then posts it again.
            detail.isFavorite = markFavorite
            _stickerDetails.postValue(detail)

            viewModelScope.launch(ioDispatcher) {
                saveOrRemoveFavoriteUseCase.invoke(detail,extraData,markFavorite,updateListener)
            }
        }
}
