/*
 * Inflates the broadcast-name layout binding without a parent; the fragment hands it to its base
 * class as the inflater.
 */
package com.app.velvilix.ui.chat.fragments.broadcast.name

import android.view.LayoutInflater
import com.app.velvilix.databinding.FragmentLayoutBroadcastNameBinding

object BindingInflater : (LayoutInflater) -> FragmentLayoutBroadcastNameBinding {

    override fun invoke(layoutInflater: LayoutInflater): FragmentLayoutBroadcastNameBinding {
        return FragmentLayoutBroadcastNameBinding.inflate(layoutInflater, null, false)
    }

}
