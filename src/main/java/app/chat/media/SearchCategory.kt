/*
 * Lists the search categories, each with a fixed integer filter code from 0 to 11.
 */
package app.chat.media

enum class SearchCategory(val filter:Int) {
    NONE(0),
    AUDIO(1),
    DOCUMENTS(2),
    PHOTO(3),
    VIDEOS(4),
    LINKS(5),
    GIFS(6),
    CONTACTS(7),
    CONVERSATIONS(8),
    MESSAGES(9),
    CHANNELS(10),
    UNREAD(11)
}
