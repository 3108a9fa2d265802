package com.app.velvilix.base

import androidx.fragment.app.FragmentManager

/**
 * What a view model can ask of any screen: show or hide progress, and show an alert.
 */
interface BaseNavigator {
    fun setProgressVisibility(visibility: Int) {}

    fun setProgressVisibility(visibility: Int, fragmentManager: FragmentManager, message: String) {}

    fun prepareAlert(id: Int, title: Int, content: String) {}
}
