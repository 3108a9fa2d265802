/*
 * Gson TypeToken for Any, capturing the type through an anonymous subclass.
 */
package app.call.bridge

import com.google.gson.reflect.TypeToken

internal val objectsTypeToken = object : TypeToken<Any>() {}
