/*
 * Subclasses Gson's TypeToken, capturing Any as its type argument.
 */
package app.crypto2

import com.google.gson.reflect.TypeToken

class ObjectWrapper : TypeToken<Any>()
