/*
 * Gson type token that parses JSON into an untyped Any value.
 */
package app.home

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
