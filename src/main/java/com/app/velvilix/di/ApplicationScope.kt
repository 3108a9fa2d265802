package com.app.velvilix.di

import javax.inject.Qualifier

/**
 * Marks the app-wide default coroutine dispatcher (the component's default dispatcher provider).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
