/*
 * Holds one shared lazy value that LazyInitializer creates on first access and that is reused
 * afterwards.
 */
package com.app.velvilix.base

object LazyHolder {

    val lazyValue = lazy(LazyInitializer())

}
