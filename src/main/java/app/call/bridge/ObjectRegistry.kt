package app.call.bridge

import typeref.TypeReference

/**
 * Type token for deserializing into a plain Any.
 */
internal val objectsTypeToken = object : TypeReference<Any>() {}
