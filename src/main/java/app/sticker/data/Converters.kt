package app.sticker.data

import com.google.gson.Gson

/**
 * Room type converter of the sticker DAO: a sticker's tags are stored in one TEXT column as a JSON array.
 */
class Converters {
    private val gson = Gson()

    fun list2String(list: List<String>): String = gson.toJson(list)

    fun string2List(value: String): List<String> = gson.fromJson(value, Array<String>::class.java).toList()
}
