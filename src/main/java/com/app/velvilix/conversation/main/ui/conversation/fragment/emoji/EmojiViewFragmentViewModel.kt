/*
 * Loads the emoji keyboard's data for the navigator and keeps the recently used emojis.
 * getEmojisFromRes reads eight string-array resources and turns each entry's hex code points into
 * emoji text off the main thread, then hands the lists to the navigator. getRecentEmojis relays
 * the repository's recent-emoji stream into a shared flow that the UI reads through
 * getRecentEmojisFlow, and saveEmojiInDB writes through the same repository.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji

import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.repository.EmojiRepositorySource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmojiViewFragmentViewModel (emojiRepository: EmojiRepositorySource) :
    BaseViewModel<EmojiViewNavigator>() {

    /**
     * Nine tab icons with the recent tab first, so this holds one more entry than the eight lists
     * that getEmojisFromRes builds.
     */
    val tabEmojiList = arrayListOf(
        R.drawable.ic_recent_icon,
        R.drawable.ic_smileys_icon,
        R.drawable.ic_animals_and_nature_icon,
        R.drawable.ic_food_and_drinks_icon,
        R.drawable.ic_activity_icon,
        R.drawable.ic_flag_icon,
        R.drawable.ic_symbols_icon,
        R.drawable.ic_travel_and_places_icon,
        R.drawable.ic_objects_icon
    )
    private val emojiRepository = emojiRepository
    /**
     * With replay = 1 a late collector still gets the latest list, and with DROP_OLDEST tryEmit
     * never suspends or fails, because a new list replaces the old one.
     */
    private val _recentEmojisFlow: MutableSharedFlow<List<String>> =
        MutableSharedFlow(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    fun getEmojisFromRes() {
        viewModelScope.launch {


            // Parsing runs on defaultDispatcher. Callers index the result by position, in this
            // order: smileys, animals, food, flags, objects, symbols, travel, activities.
            val getEmojiList = withContext(defaultDispatcher) {
                val smileys =
                    VelvilixApp.instance.resources.getStringArray(R.array.smile_object_list)
                        .map { parseEmojiUnicodeToString(it) }
                val animals =
                    VelvilixApp.instance.resources.getStringArray(R.array.animals_and_nature_list)
                        .map { parseEmojiUnicodeToString(it) }
                val food =
                    VelvilixApp.instance.resources.getStringArray(R.array.food_and_drinks_list)
                        .map { parseEmojiUnicodeToString(it) }
                val flags =
                    VelvilixApp.instance.resources.getStringArray(R.array.flag_list)
                        .map { parseEmojiUnicodeToString(it) }
                val objects =
                    VelvilixApp.instance.resources.getStringArray(R.array.objects_list)
                        .map { parseEmojiUnicodeToString(it) }
                val symbols =
                    VelvilixApp.instance.resources.getStringArray(R.array.symbols_list)
                        .map { parseEmojiUnicodeToString(it) }
                val travel =
                    VelvilixApp.instance.resources.getStringArray(R.array.travel_and_places_list)
                        .map { parseEmojiUnicodeToString(it) }
                val activities =
                    VelvilixApp.instance.resources.getStringArray(R.array.activity_list)
                        .map { parseEmojiUnicodeToString(it) }
                arrayOf(
                    smileys,
                    animals,
                    food,
                    flags,
                    objects,
                    symbols,
                    travel,
                    activities
                ).toMutableList()

            }
            // This runs back on viewModelScope's own dispatcher. If no navigator is attached, the
            // parsed lists are dropped.
            navigator?.setEmojiList(getEmojiList)
        }
    }


    // Turns space-separated hex code points into the emoji text
    private fun parseEmojiUnicodeToString(unicode: String): String {
        // For example, "1F600" is one code point above 0xFFFF, so toChars returns a surrogate pair
        // of two chars. "1F44D 1F3FD" joins two such pairs into four chars. A token that is not
        // hex, including the one token that an empty input gives, throws NumberFormatException.
        val convertUnicodeList = unicode.split(" ")
        val stringEmoji = StringBuilder()
        if (convertUnicodeList.size == 1) {
            return convertUnicodeList[0].toInt(16).let { scannerHex ->
                val char = Character.toChars(scannerHex)
                String(char)
            }
        } else {
            convertUnicodeList.forEach {
                val char = Character.toChars(it.toInt(16))
                stringEmoji.append(String(char))
            }
            return stringEmoji.toString()
        }
    }

    fun getRecentEmojis() {
        // The collection lasts as long as viewModelScope, so each call adds another collector that
        // also emits.
        viewModelScope.launch(ioDispatcher) {
            emojiRepository.getRecentEmojisFromDB().collect {
                _recentEmojisFlow.tryEmit(it.map { emojis ->
                    emojis.emoji
                }.toList())
            }

        }
    }

    fun getRecentEmojisFlow(): SharedFlow<List<String>> = _recentEmojisFlow

    fun saveEmojiInDB(emoji: String) {
        // Fire-and-forget: no result or error reaches the caller.
        viewModelScope.launch(ioDispatcher) { emojiRepository.saveEmojiInDB(emoji) }
    }
}
