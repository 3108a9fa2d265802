/*
 * Keeps the sticker picker's data: packs whose stickers are stored locally, packs offered for
 * download, the favourites pack and a tag search over the stored stickers. Packs are read from the
 * repository first, and the server is asked only when nothing usable is stored; each server result
 * comes back through an inner ApiCallback subscriber. Results are published as Outcome values on
 * two StateFlows, one for downloaded (default) packs and one for non-default packs, chosen by the
 * isDefaultRequest flag. The shared downloadedStickersPacks list is guarded by synchronizing on
 * itself, because coroutines on the io and default dispatchers add to it and read it.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiCallback
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.DownloadableFile
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.StickerRepositoryViewToSource
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GetAllFavoriteStickersUseCase
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GetAttachmentToForwardUseCase
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.NoCompareMutableStateFlow
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.velvilix.data.local.entity.stickers.StickersPack
import app.api.ApiError
import app.call.bridge.FeatureFlags.SessionHolder
import app.call.bridge.ErrorMessageResolver.getErrorMessage
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.call.Outcome
import app.sticker2.FavoriteSticker
import app.sticker2.Sticker
import app.sticker.StickerPackResponse
import app.sticker.StickerResponse
import usecase.FetchRangeUseCase
import usecase.SetDefaultUseCase
import usecase.StickerPackUseCase

class StickerFragmentViewModel(
    internal val stickerRepositoryViewToSource: StickerRepositoryViewToSource,
    private val stickersPackUseCase: SetDefaultUseCase,
    private val stickersByPackIdUseCase: StickerPackUseCase,
    private val updatedStickersPackUseCase: FetchRangeUseCase,
    internal val getAllFavoriteStickersUseCase: GetAllFavoriteStickersUseCase,
    private val getAttachmentToForwardUseCase: GetAttachmentToForwardUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    internal val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Set asynchronously by loadFavoritePack, so it stays null until the first repository read
     * completes; getFavoriteStickersToDownload returns null in that window.
     */
    var favoritePack: StickersPack? = null

    /**
     * Publishes the state of the downloaded (default) packs; it starts as Loading and its Success
     * carries the downloadedStickersPacks list itself rather than a copy.
     */
    internal val _downloadedStickersRequestStateFlow = MutableStateFlow<Outcome>(Outcome.Loading)

    /**
     * Same role as the downloaded flow but for packs offered for download; handleApiError picks
     * between the two flows by the isDefaultRequest flag.
     */
    private val _nonDefaultStickersRequestStateFlow = MutableStateFlow<Outcome>(Outcome.Loading)

    val downloadedStickersRequestStateFlow: StateFlow<Outcome>
        get() = _downloadedStickersRequestStateFlow

    /*
     * here downloadedStickersPacks holds the packs whose stickers are available locally
     * */
    internal val downloadedStickersPacks: ArrayList<StickersPack> = ArrayList()

    /**
     * Cache of non-default packs; getNonDefaultStickersPack replaces it from the database, and the
     * server subscriber appends only packs whose id it does not already hold.
     */
    private var _nonDefaultStickersPacks: ArrayList<StickersPack> = arrayListOf()

    fun getNonDefaultStickersRequestStateFlow(): StateFlow<Outcome> = _nonDefaultStickersRequestStateFlow

    /**
     * Built once, on first access, from whatever packs are in downloadedStickersPacks at that
     * moment; packs added or removed later do not change it, and it is the set both the search and
     * deleteStickersPacks(null) use.
     */
    @get:JvmName("initialStickersSnapshot")
    val initialStickers: List<Sticker> by lazy {
        ArrayList<Sticker>().apply {
            synchronized(downloadedStickersPacks) {
                downloadedStickersPacks.forEach { stickersPack ->
                    addAll(stickersPack.stickers ?: emptyList())
                }
            }
        }
    }

    /**
     * Written only by onQueryChange and read by the debounced collector started in init.
     */
    private val liveQuery = NoCompareMutableStateFlow<String?>(null)

    /**
     * Filled with postValue from the default dispatcher, so observers receive the search result on
     * the main thread.
     */
    internal val _filteredStickerList = MutableLiveData<List<Sticker>>()

    val filteredStickerList: MutableLiveData<List<Sticker>> get() = _filteredStickerList

    /**
     * Starts the favourites read and the search collector as soon as the view model exists; the
     * collector lives until viewModelScope is cancelled.
     */
    init {
        loadFavoritePack()
        // filters the stickers once the query has not changed for 200 ms
        viewModelScope.launch(defaultDispatcher) {
            liveQuery.debounce(200L).onEach { query ->
                val filteredStickers = if (query.isNullOrBlank()) {
                    initialStickers
                } else {
                    // Tags are joined with spaces before matching, so a query can span two tags:
                    // with tags happy and cat the text is "happy cat" and the query "py c"
                    // matches.
                    initialStickers.filter { it.tags.joinToString(" ").contains(query, ignoreCase = true) }
                }
                _filteredStickerList.postValue(filteredStickers)
            }.launchIn(this)
        }
    }

    /**
     * Called when a sticker is starred or unstarred; it sets the downloaded flow to Empty first,
     * then rebuilds the in-memory pack whose id is "favorite" and writes the change to the
     * repository.
     */
    val favoriteStickerListener: (FavoriteSticker, markedAsFavorite: Boolean) -> Unit =
        { favoriteSticker, markedAsFavorite ->
            _downloadedStickersRequestStateFlow.tryEmit(Outcome.Empty)
            viewModelScope.launch(ioDispatcher) {
                // The favourites pack is looked up under the list's lock; if no such pack is
                // loaded, the in-memory updates below are skipped while the repository calls still
                // run.
                val favoriteStickersPack =
                    synchronized(downloadedStickersPacks) {
                        downloadedStickersPacks.find { stickersPack -> stickersPack.id == "favorite" }
                    }
                val favoriteStickers = ArrayList<Sticker>()
                withContext(ioDispatcher) {
                    val favStickers = getAllFavoriteStickersUseCase()?.stickers
                    // Stored favourites plus the toggled sticker, deduplicated by icon path and
                    // stripped of entries without a path: with stored A, B and toggled B the list
                    // becomes A, B.
                    val stickers = arrayListOf<Sticker>().apply {
                        favStickers?.let {
                            addAll(it)
                        }
                        add(getAllFavoriteStickersUseCase.mapFavoriteToSticker(favoriteSticker))
                    }.distinctBy { it.iconStoragePath }.filter { it.iconStoragePath.isNotEmpty() }
                    favoriteStickersPack?.stickers = stickers.toCollection(ArrayList())
                    // On starring, the whole deduplicated list is handed to the repository
                    // together with the pack, and the downloaded flow is republished.
                    if (markedAsFavorite) {
                        stickerRepositoryViewToSource.addSticker(stickers, favoriteStickersPack)
                        postStickerPackUpdate()
                    } else {
                        // An empty list means no sticker has a stored path, so the repository
                        // removal is skipped.
                        if (stickers.isNotEmpty())
                            stickerRepositoryViewToSource.removeFavoriteSticker(
                                favoriteSticker.iconStoragePath
                            )
                        // The pack's stickers still include the toggled one at this point; it is
                        // dropped by path from a copy, so for A, B with B unstarred the pack ends
                        // with A.
                        favoriteStickersPack?.stickers?.let { favoriteStickers.addAll(it) }
                        favoriteStickers.removeIf {
                            it.iconStoragePath == favoriteSticker.iconStoragePath
                        }
                        favoriteStickersPack?.stickers = favoriteStickers
                        postStickerPackUpdate()
                        // After unstarring, favoritePack is reloaded and the default packs are
                        // republished, which returns early when the in-memory list is non-empty.
                        loadFavoritePack()
                        getDefaultStickersPacksWithStickers()
                    }
                }
            }
        }

    fun loadFavoritePack() {
        viewModelScope.launch(ioDispatcher) {
            val favStickers = getAllFavoriteStickersUseCase()
            favoritePack = favStickers
        }
    }

    /**
     * Returns null when there is no live connection service reference or it has no file backend;
     * it is passed as a function reference to the forward use case.
     */
    internal fun getFileForPath(filePath: String, msgDirection: Int): DownloadableFile? {
        return XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFileForPath(filePath, msgDirection)
    }

    fun addMediaMessageToForward(
        mediaType: Attachment.Type,
        message: Message,
        list: ArrayList<Attachment>
    ) {
        // Whatever the use case returns is appended to the caller's list only when non-null, so a
        // message without a resolvable file adds nothing.
        val attachment = getAttachmentToForwardUseCase(
            mediaType,
            message,
            ::getFileForPath
        )
        attachment?.let { list.add(it) }
    }

    /**
     * Used after a non-default pack's stickers are fetched: the downloaded flow goes to Loading,
     * the pack and stickers are saved first, and only then is the pack added in memory and
     * republished.
     */
    fun addNonDefaultStickersAndStickersPack(
        stickers: List<Sticker>,
        stickerPack: StickersPack
    ) {
        _downloadedStickersRequestStateFlow.tryEmit(Outcome.Loading)
        viewModelScope.launch(defaultDispatcher) {
            saveStickerPackAndStickersOnDB(stickers, stickerPack)
            withContext(defaultDispatcher) {
                // The pack gets its own ArrayList copy of the stickers, so later changes to the
                // caller's list do not reach the pack.
                stickerPack.stickers = ArrayList(stickers)
                synchronized(downloadedStickersPacks) { downloadedStickersPacks.add(stickerPack) }
                postStickerPackUpdate()
            }
        }
    }

    suspend fun saveStickerPackAndStickersOnDB(
        stickers: List<Sticker>,
        stickerPack: StickersPack
    ) {
        // The pack row is written before its stickers, which are stored under the pack's id.
        val stickersPack = arrayListOf(stickerPack)
        stickerRepositoryViewToSource.addStickerPacksOnDb(stickersPack)
        stickerRepositoryViewToSource.addStickersOnDb(stickers, stickerPack.id)
    }

    /**
     * The flow is set to Loading, the pack leaves the in-memory list, then its database rows and
     * stored icon files are deleted, and finally Success is emitted with the remaining packs.
     */
    fun deleteStickersFromMemoryAndDB(stickerPack: StickersPack) {
        _downloadedStickersRequestStateFlow.tryEmit(Outcome.Loading)
        viewModelScope.launch {
            withContext(defaultDispatcher) { synchronized(downloadedStickersPacks) { downloadedStickersPacks.remove(stickerPack) } }
            withContext(defaultDispatcher) {
                stickerRepositoryViewToSource.deleteStickersPack(stickerPack)
                removeStickersFromMemory(stickerPack.stickers)
            }
            withContext(defaultDispatcher) { _downloadedStickersRequestStateFlow.tryEmit(Outcome.Success(downloadedStickersPacks)) }
        }
    }

    /**
     * Deletes the given packs from the database and removes the stored sticker files;
     * with null only the stored sticker files are removed.
     * */
    suspend fun deleteStickersPacks(deletedPacks: List<StickersPack>?) {
        val stickers = arrayListOf<Sticker>()
        if (deletedPacks == null) {
            // Without given packs the files of every sticker in initialStickers are removed.
            removeStickersFromMemory(initialStickers)
        } else {
            deletedPacks.forEach {
                // Each pack's stored stickers are read before the pack is deleted, so their file
                // paths are still available for removal afterwards.
                val stickersFromDb =
                    stickerRepositoryViewToSource.getStickersFromDatabase(it.id)
                stickers.addAll(stickersFromDb)
                stickerRepositoryViewToSource.deleteStickersPack(it)
            }
            removeStickersFromMemory(stickers)
        }
    }

    /**
     * Reports Empty to the caller before the request, then forwards every later Outcome of the
     * pack fetch to the same callback.
     */
    fun fetchStickersByNonDefaultStickersPack(
        stickerPack: StickersPack,
        requestState: (Outcome) -> Unit
    ) {
        requestState(Outcome.Empty)
        fetchStickersByPackIdFromServer(stickerPack.id, requestState)
    }

    /**
     * Without a session the callback gets an Error carrying the session-not-available text and
     * null is returned; otherwise the use case's Deferred is returned and
     * FetchStickersByPackIdSubscriber reports the result.
     */
    internal fun fetchStickersByPackIdFromServer(
        packId: String,
        requestState: (Outcome) -> Unit
    ): Deferred<Unit>? {
        return if (SessionHolder.sessionAvailable) {
            stickersByPackIdUseCase.execute(
                FetchStickersByPackIdSubscriber(requestState),
                StickerPackUseCase.Params(packId),
                viewModelScope,
                ioDispatcher
            )
        } else {
            requestState(Outcome.Error(VelvilixApp.instance.getString(R.string.session_not_available)))
            null
        }
    }

    /**
     * Callback for pack fetches started from the default flows; Loading and Empty are ignored, an
     * Error goes to the downloaded flow, and a Success attaches the stickers and persists them.
     */
    internal fun handleStickersFetchByPackIdResponseForDefaultCase(
        requestState: Outcome,
        stickerPack: StickersPack
    ) {
        when (requestState) {
            is Outcome.Loading -> {}
            is Outcome.Empty -> {}
            is Outcome.Error -> {
                handleApiError(requestState.message, true)
            }
            is Outcome.Success -> {
                @Suppress("UNCHECKED_CAST")
                val stickers = requestState.data as java.util.ArrayList<Sticker>
                stickerPack.stickers = stickers
                // The pack joins the in-memory list at once, while the database write and the
                // downloaded mark run afterwards on the io dispatcher, so the list can show it
                // before it is stored.
                synchronized(downloadedStickersPacks) { downloadedStickersPacks.add(stickerPack) }
                viewModelScope.launch(ioDispatcher) {
                    stickerRepositoryViewToSource.addStickersOnDb(stickers, stickerPack.id)
                    stickerRepositoryViewToSource.setStickersPackAsDownloaded(stickerPack.id)
                }
            }
        }
    }

    /**
     * The flag both selects the server query and tells the subscriber and handleApiError which
     * flow receives the result.
     */
    private fun fetchStickersPackFromServer(isDefaultRequest: Boolean) {
        if (SessionHolder.sessionAvailable) {
            stickersPackUseCase.execute(
                FetchStickersPackSubscriber(isDefaultRequest),
                SetDefaultUseCase.Params(isDefaultRequest),
                viewModelScope,
                ioDispatcher
            )
        } else {
            handleApiError(
                VelvilixApp.instance.getString(R.string.session_not_available),
                isDefaultRequest
            )
        }
    }

    internal fun handleApiError(errorMessage: String?, isDefaultRequest: Boolean) {
        if (isDefaultRequest)
            _downloadedStickersRequestStateFlow.tryEmit(Outcome.Error(errorMessage))
        else _nonDefaultStickersRequestStateFlow.tryEmit(Outcome.Error(errorMessage))
    }

    /**
     * This function will fetch updated sticker list
     * @param fromTime provide the modifiedFromDate
     * @param toTime provide the modifiedToDate
     * */
    fun fetchUpdatedStickerFromServer(
        fromTime: String,
        toTime: String,
        requestState: (Outcome) -> Unit
    ): Job? {
        // Unlike the pack-id fetch, a missing session returns null without calling requestState,
        // so the caller gets no Outcome.
        return if (SessionHolder.sessionAvailable) {
            updatedStickersPackUseCase.execute(
                FetchUpdatedStickerFromServerSubscriber(requestState),
                FetchRangeUseCase.Params(fromTime, toTime),
                viewModelScope,
                ioDispatcher
            )
        } else {
            null
        }
    }

    fun fileExists(path: String?): Boolean {
        // Null or blank paths count as missing without touching the file system.
        return !path.isNullOrBlank() && File(path).exists()
    }

    suspend fun getAllDownloadedStickersPacks(): List<StickersPack> {
        return withContext(defaultDispatcher) {
            stickerRepositoryViewToSource.getDownloadedStickersPackFromDatabase()
        }
    }

    /**
     * Passes status-true results through as Success and any other status or API error as Error; it
     * keeps no state of its own.
     */
    inner class FetchUpdatedStickerFromServerSubscriber(
        var requestState: (Outcome) -> Unit
    ) :
        ApiCallback<StickerPackResponse>() {
        override fun onApiError(error: ApiError) {
            requestState(Outcome.Error(getErrorMessage(error)))
        }

        override fun onApiSuccess(response: StickerPackResponse) {
            if (response.status) {
                requestState(Outcome.Success(response.result))
            } else {
                requestState(Outcome.Error(response.message))
            }
        }
    }

    /**
     * Routes the pack-list response by isDefaultRequest: default packs are stored and their
     * stickers fetched, non-default packs are merged into the cache.
     */
    inner class FetchStickersPackSubscriber(var isDefaultRequest: Boolean) :
        ApiCallback<StickerPackResponse>() {
        override fun onApiError(error: ApiError) {
            handleApiError(getErrorMessage(error), isDefaultRequest)
        }

        override fun onApiSuccess(response: StickerPackResponse) {
            if (response.status) {
                val stickerPacks = response.result
                if (isDefaultRequest) {
                    /*
                     * here we are getting the stickers packs, for the default packs
                     * we will save the packs on our local data base and we will
                     * download all the stickers for these packs
                     * */
                    viewModelScope.launch {
                        val stickersPack =
                            stickerPacks.filter { stickerPack -> stickerPack.isActive }
                        // The returned Boolean only says whether any active pack came back, so
                        // Success can be emitted with the current list even when those packs'
                        // sticker requests fail later.
                        if (fetchAllStickersForDefaultPacks(stickersPack)) {
                            _downloadedStickersRequestStateFlow.tryEmit(Outcome.Success(downloadedStickersPacks))
                        } else _downloadedStickersRequestStateFlow.tryEmit(
                            Outcome.Error(VelvilixApp.instance.getString(
                                    R.string.failed_to_download_the_stickers))
                        )
                    }

                } else {
                    /*
                     * here we are getting the stickers packs, for the non default packs
                     * */
                    val nonDefaultStickerPacks =
                        stickerPacks.filter { stickerPack ->
                            _nonDefaultStickersPacks.none { it.id == stickerPack.id }
                        }
                    // For example, with cached packs 1 and 2 and a response of 2 and 3, only pack
                    // 3 is appended.
                    if (nonDefaultStickerPacks.isNotEmpty()) _nonDefaultStickersPacks.addAll(
                        nonDefaultStickerPacks
                    )
                    // With a non-empty cache, getNonDefaultStickersPack takes its early branch and
                    // emits Success; an empty cache after merging is reported as an error.
                    if (_nonDefaultStickersPacks.isNotEmpty()) getNonDefaultStickersPack()
                    else handleApiError(
                        VelvilixApp.instance.getString(R.string.error_getting_stickers),
                        isDefaultRequest
                    )
                }

            } else {
                // A false status passes the server's message to the flow chosen by the same flag.
                handleApiError(response.message, isDefaultRequest)
            }
        }
    }

    /**
     * Writes all given packs first, then starts a sticker fetch for each pack with a non-empty id,
     * whose result is handled by the default-case handler.
     */
    internal suspend fun fetchAllStickersForDefaultPacks(packs: List<StickersPack>): Boolean {
        return withContext(ioDispatcher) {
            stickerRepositoryViewToSource.addStickerPacksOnDb(ArrayList(packs))
            packs.forEach { stickersPack ->
                if (stickersPack.id.isNotEmpty()) fetchStickersByPackIdFromServer(
                    stickersPack.id
                ) { response ->
                    handleStickersFetchByPackIdResponseForDefaultCase(response, stickersPack)
                }
            }
            packs.isNotEmpty()
        }
    }

    /**
     * An empty sticker list with a true status is reported as an Error, so callers never get
     * Success with no stickers.
     */
    inner class FetchStickersByPackIdSubscriber(var requestState: (Outcome) -> Unit) : ApiCallback<StickerResponse>() {
        override fun onApiError(error: ApiError) {
            requestState(Outcome.Error(getErrorMessage(error)))
        }

        override fun onApiSuccess(response: StickerResponse) {
            if (response.status) {
                if (response.result.isNotEmpty()) requestState(Outcome.Success(response.result))
                else requestState(Outcome.Error(VelvilixApp.instance.getString(R.string.error_getting_stickers)))
            } else {
                requestState(Outcome.Error(response.message))
            }

        }

    }

    /**
     * Emits only when at least one pack is held and returns whether it did; callers use false to
     * decide whether to load from the database.
     */
    internal fun postStickerPackUpdate(): Boolean {
        return if (downloadedStickersPacks.isNotEmpty()) {
            viewModelScope.launch {
                _downloadedStickersRequestStateFlow.emit(Outcome.Success(downloadedStickersPacks))
            }
            true
        } else false

    }

    /**
     * Sets the flow to Empty, then returns early if packs are already in memory; otherwise loads
     * downloaded packs from the database, or the server when there are none.
     */
    fun getDefaultStickersPacksWithStickers() {
        _downloadedStickersRequestStateFlow.tryEmit(Outcome.Empty)
        if (postStickerPackUpdate()) return
        viewModelScope.launch(ioDispatcher) {
            /*
             * here for downloaded packs we are fetching the stickers packs from the local data base,
             * and for each pack if the pack has stickers in local data base we will show the stickers
             * if the pack not having stickers we will fetch the stickers for that pack from the server,
             * and we will also update the sticker pack on persistent storage
             * */
            val stickersPacks =
                stickerRepositoryViewToSource.getDownloadedStickersPackFromDatabase().ifEmpty { null }
            if (stickersPacks == null) {
                // The server path finishes asynchronously, so the following post normally finds
                // the list still empty and emits nothing; the subscriber emits later.
                fetchStickersPackFromServer(true)
                postStickerPackUpdate()
                return@launch
            }
            stickersPacks.forEach { stickersPack ->
                val packId = stickersPack.id.ifEmpty { null }
                if (packId != null) {
                    val stickersList = stickerRepositoryViewToSource.getStickersFromDatabase(packId).ifEmpty { null }
                    if (stickersList != null) {
                        // Packs with stored stickers are used directly; packs with none fall
                        // through to a server fetch for their id.
                        stickersPack.stickers = stickersList as ArrayList<Sticker>
                        synchronized(downloadedStickersPacks) { downloadedStickersPacks.add(stickersPack) }
                        return@forEach
                    }
                }
                // Empty ids are skipped entirely, so such a pack is neither shown nor fetched.
                if (stickersPack.id.isNotEmpty()) fetchStickersByPackIdFromServer(
                    stickersPack.id
                ) { response ->
                    handleStickersFetchByPackIdResponseForDefaultCase(
                        response,
                        stickersPack
                    )
                }
            }
            // Publishes whatever was found in the database; packs still being fetched join the
            // list later through the default-case handler.
            postStickerPackUpdate()
        }

    }

    /**
     * Null lists, stickers without a path and paths whose file is already gone are skipped; only
     * the files are deleted, not the database rows.
     */
    internal fun removeStickersFromMemory(stickers: List<Sticker>?) {
        stickers?.forEach { sticker ->
           if (sticker.iconStoragePath.isNotEmpty())
            File(sticker.iconStoragePath).takeIf { it.exists() }?.delete()
        }
    }

    /**
     * Sets the non-default flow to Empty, then returns the cached packs if any; otherwise reads
     * the packs stored with the false flag and also asks the server.
     */
    fun getNonDefaultStickersPack() {
        _nonDefaultStickersRequestStateFlow.tryEmit(Outcome.Empty)
        if (_nonDefaultStickersPacks.isNotEmpty()) {
            // Emitting on the main dispatcher happens after this function returns, so the Empty
            // state is seen first.
            viewModelScope.launch(mainDispatcher) {
                _nonDefaultStickersRequestStateFlow.tryEmit(Outcome.Success(_nonDefaultStickersPacks))
            }
            return
        }
        viewModelScope.launch(defaultDispatcher) {
            /*
             * here for non-downloaded packs we are fetching the stickers packs from the local data base,
             * and for each pack that has stickers in the local data base we attach them to the pack
             *
             * NOTE: the packs list is also requested from the server through fetchStickersPackFromServer
             *       for default packs - will be downloaded by default
             *       for non default packs - will be downloaded on user action
             * */
            val stickersPacks =
                stickerRepositoryViewToSource.getStickersPackFromDatabase(
                    false
                ).ifEmpty { null }


            if (stickersPacks == null) {
                fetchStickersPackFromServer(false)
            } else {
                // Only active packs are kept; stored stickers are attached to each, and packs
                // without stored stickers keep their existing previews.
                val nonDownloadedStickersPack = stickersPacks.filter { stickersPack ->
                    stickersPack.isActive
                }
                nonDownloadedStickersPack.forEach { stickersPack ->
                    stickerRepositoryViewToSource.getStickersFromDatabase(stickersPack.id)
                        .ifEmpty { null }?.let { stickers ->
                            // local path when downloaded, otherwise the remote url
                            stickersPack.previewUrls =
                                ArrayList(stickers.map { sticker -> sticker.iconStoragePath.ifEmpty { sticker.stickerUrl } })
                            stickersPack.stickers = stickers as ArrayList<Sticker>
                        }
                }
                // The cache is replaced, not merged, before the server request, so the subscriber
                // compares server packs against this database set.
                _nonDefaultStickersPacks = nonDownloadedStickersPack as ArrayList<StickersPack>
                fetchStickersPackFromServer(false)
            }
            // Emits the database result right away; the server request started above may emit
            // again once it returns.
            if (_nonDefaultStickersPacks.isNotEmpty()) _nonDefaultStickersRequestStateFlow.tryEmit(
                Outcome.Success(_nonDefaultStickersPacks)
            )
        }

    }

    /**
     * The callback runs on the io dispatcher thread, not the main thread.
     */
    fun getStickerPathIfDownloaded(stickerId: String, onResponse: (stickerPath: String) -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val stickerLocalStoragePath =
                stickerRepositoryViewToSource.getStickerLocalPath(stickerId)
            onResponse(stickerLocalStoragePath)
        }

    }

    /**
     * This function will return the sticker list for showing the stickers initially,
     * it takes the first stickers (at most 11) of the first downloaded pack
     * */
    fun getInitialStickers(): List<Sticker> {
        return if (downloadedStickersPacks.isNotEmpty()) {
            downloadedStickersPacks[0].stickers?.let { stickers ->
                val stickerLimit = if (stickers.size <= 10) stickers.size - 1 else 10
                stickers.slice(0..stickerLimit)
            } ?: ArrayList()
        } else ArrayList()
    }

    /** Every sticker of the downloaded packs, the set a search runs over. */
    internal fun getAllVelvilixStickers(): List<Sticker> = synchronized(downloadedStickersPacks) { downloadedStickersPacks.flatMap { it.stickers.orEmpty() } }

    fun onQueryChange(query: String?) {
        // Each value reaches the debounced filter in init, which runs 200 ms after the last
        // change.
        liveQuery.value = query
    }

    fun getFavoriteStickersToDownload(): List<Sticker>? {
        // An empty icon path marks a favourite whose file is not stored locally yet.
        return favoritePack?.stickers?.filter { sticker -> sticker.iconStoragePath.isEmpty() }
    }

    fun getStickerName(stickerName : String, uri: Uri): String {
        return getAttachmentToForwardUseCase.getStickerName(stickerName , uri)
    }

    fun updateStickerLocalPath(
        stickerId: String,
        path: String,
        onCompletion: () -> Unit
    ) {
        // The path is written on the io dispatcher and onCompletion is called there afterwards,
        // not on the main thread.
        viewModelScope.launch(ioDispatcher) {
            stickerRepositoryViewToSource.updateSticker(stickerId, path)

            onCompletion()
        }
    }

}
