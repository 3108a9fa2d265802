/*
 * Builds the search filter tabs and publishes them. load computes the list on the IO dispatcher
 * through TabsFactory, waits for it, then sets mediaTabs back in the caller's coroutine.
 * SearchViewModel.loadTabs starts it in viewModelScope, which runs on the main thread, where
 * LiveData.value may be set.
 */
package app.search2

import androidx.core.content.ContextCompat
import app.search4.SearchFilterItem
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.chat.media.SearchCategory

class TabsLoader(
    private val scope: CoroutineScope,
    private val viewModel: SearchViewModel,
) {
    suspend fun load() {
        // async followed at once by await only moves the string and drawable lookups off the
        // calling thread; the assignment below runs after returning to the caller's dispatcher.
        val filterList = scope.async(Dispatchers.IO) {
            TabsFactory(viewModel).create()
        }.await()

        viewModel.mediaTabs.value = filterList
    }

    class TabsFactory(
        private val viewModel: SearchViewModel,
    ) {
        fun create(): ArrayList<SearchFilterItem> {
            val dataFactory = viewModel.searchDataFactory
            val preferences = viewModel.preferenceManager
            val context = dataFactory.context

            // Each tab's id is a SearchCategory ordinal, the same number searchAllInBoth later
            // receives as type, so reordering that enum changes which search a tab starts.
            val list = arrayListOf(
                SearchFilterItem(
                    SearchCategory.PHOTO.ordinal,
                    context.getString(R.string.menu_photos),
                    ContextCompat.getDrawable(context, R.drawable.ms_ic_photo_white_24dp)
                ),
                SearchFilterItem(
                    SearchCategory.VIDEOS.ordinal,
                    context.getString(R.string.menu_videos),
                    ContextCompat.getDrawable(context, R.drawable.ms_video_document_24)
                ),
                SearchFilterItem(
                    SearchCategory.LINKS.ordinal,
                    context.getString(R.string.conversation_menu_links),
                    ContextCompat.getDrawable(context, R.drawable.ms_ic_name_20dp)
                ),
                SearchFilterItem(
                    SearchCategory.GIFS.ordinal,
                    context.getString(R.string.conversation_menu_gifs),
                    ContextCompat.getDrawable(context, R.drawable.ms_gif_24dp)
                ),
                SearchFilterItem(
                    SearchCategory.AUDIO.ordinal,
                    context.getString(R.string.menu3_audio),
                    ContextCompat.getDrawable(context, R.drawable.ms_audio_document_24)
                ),
                SearchFilterItem(
                    SearchCategory.DOCUMENTS.ordinal,
                    context.getString(R.string.menu3_documents),
                    ContextCompat.getDrawable(context, R.drawable.ms_ic_document_20dp)
                ),
            )

            // The channels tab is appended last only when the enable_channels setting is true. A
            // missing setting counts as false, which gives six tabs instead of seven.
            if (preferences.getBooleanOr("enable_channels", false)) {
                list.add(
                    SearchFilterItem(
                        SearchCategory.CHANNELS.ordinal,
                        context.getString(R.string.channels),
                        ContextCompat.getDrawable(context, R.drawable.ms_channels)
                    ))
            }

            return list
        }
    }
}
