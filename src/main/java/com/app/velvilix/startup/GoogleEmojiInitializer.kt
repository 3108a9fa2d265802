/*
 * Builds the shared emoji lookup state at startup, all under AccountSelection's lock. It stores
 * the provider and its categories and maps every emoji and variant of the first eight categories
 * by its unicode string. It then compiles one case-insensitive regex that alternates all of those
 * strings, in the order ListSorter gives them. Readers that take the same lock see either the
 * earlier state or the finished new one.
 */
package com.app.velvilix.startup

import androidx.startup.Initializer
import collections.ListSorter
import android.content.Context
import emoji.AccountSelection
import emoji.BackupServiceBase
import emoji.BillOptionAction
import emojiprovider.AudioTranscribeViewModel
import kotlin.concurrent.withLock

class GoogleEmojiInitializer: Initializer<Unit> {
    override fun create(context: Context) {
        val emojiProvider = AudioTranscribeViewModel()
        AccountSelection.lock.delegate.withLock {
            AccountSelection.categories = emojiProvider.categories()
            AccountSelection.provider = emojiProvider
            // The map is cleared before refilling, so entries from an earlier run do not linger.
            // When two emojis share a unicode string, the one put last wins.
            AccountSelection.emojiMap.clear()
            val emojis: MutableList<String> = ArrayList(3000)
            emojiProvider.categories()

            // Only categories 0 to 7 are read, so a provider with fewer than eight categories
            // makes this index throw.
            for (i in 0 until 8) {
                val catEmojis = emojiProvider.categories()[i].emojis()

                for (emo in catEmojis.indices) {
                    val emoji = catEmojis[emo]
                    val unicode = emoji.unicode()
                    val variants = emoji.variants()
                    AccountSelection.emojiMap[unicode] = emoji
                    emojis.add(unicode)
                    for (v in variants.indices) {
                        val vEmj = variants[v]
                        val vUni = vEmj.unicode()
                        AccountSelection.emojiMap[vUni] = vEmj
                        emojis.add(vUni)
                    }
                }
            }

            // Reached when all eight categories together yield no emoji. An empty list would leave
            // no '|' to delete below.
            if (emojis.isEmpty()) {
                throw IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.")
            }

            // The sorted order becomes the alternation order, and a regex alternation takes the
            // first branch that matches at a position.
            ListSorter.sort(
                emojis,
                BackupServiceBase(BillOptionAction()))

            val patternBuilder = StringBuilder(12000)
            val length = emojis.size
            for (index in 0 until length) {
                patternBuilder.append(Regex.escape(emojis[index])).append('|')
            }
            // Drops the trailing '|'. For example, ["a", "b"] builds "a|b|", which becomes "a|b".
            patternBuilder.deleteCharAt(patternBuilder.length - 1)

            AccountSelection.emojiRegex = patternBuilder.toString().toRegex(RegexOption.IGNORE_CASE)
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>?>> {
        return mutableListOf()
    }
}
