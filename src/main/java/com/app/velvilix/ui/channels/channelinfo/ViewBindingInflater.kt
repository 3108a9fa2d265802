package com.app.velvilix.ui.channels.channelinfo

import android.view.LayoutInflater
import app.ui.binding.ChannelInfoBinding

// Inflates the channel info layout and binds all of its required views.
internal class ViewBindingInflater : Function1<@kotlin.jvm.JvmSuppressWildcards LayoutInflater, ChannelInfoBinding> {
  /**
   * Passes the inflater straight through to the generated binding's inflate, with no parent view
   * attached.
   */
  override fun invoke(p1: LayoutInflater): ChannelInfoBinding {
    return ChannelInfoBinding.inflate(p1)
  }
}
