/*
 * Adds a single onConfirm callback to the AlertPresenter contract.
 */
package com.app.velvilix.base

interface FragmentCallback : AlertPresenter {
    fun onConfirm()
}
