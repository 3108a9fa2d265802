package app.util4

/**
 * Trims the class name to 23 characters; a 30-character name keeps its first 23.
 */
fun Any.simpleTagName(): String {
    var tag = this::class.java.simpleName
    val maxTagNameLength = 23
    if (tag.length > maxTagNameLength) {
        tag = tag.substring(0, maxTagNameLength)
    }
    return tag
}

/** The same tag, in the call form `simpleTagName(obj)` that many callers use. */
@JvmName("simpleTagNameOf")
fun simpleTagName(obj: Any): String = obj.simpleTagName()

/** The same tag, read as a property (most callers read it so). */
val Any.simpleTagName: String
    get() = simpleTagName()

/**
 * The log tag of this object, read as a property or called: its [simpleTagName].
 */
val Any.classTag: String
    get() = simpleTagName()

fun Any.classTag(): String = simpleTagName()
/**
 * False for negative i and for i >= size; an empty list accepts no index.
 */
fun List<*>.isValidIndex(i: Int): Boolean {
    return i in 0 until size
}

/** [isValidIndex] with the list as the second argument, the form the chat bot screens call. */
fun isValidIndex(i: Int, list: List<*>): Boolean = list.isValidIndex(i)
