/*
 * Gson type token for deserialising JSON into an untyped Any.
 */
package app.call

import com.google.gson.reflect.TypeToken

class AnyObjectType : TypeToken<Any>()
