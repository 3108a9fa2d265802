/*
 * Adapts a layout inflater to a function that creates the QR code screen's view binding.
 */
package com.app.velvilix.ui.qrcode.qrcodemain

import android.view.LayoutInflater
import com.app.velvilix.databinding.FragmentQrCodeBinding

internal object BindingInflater : Function1<LayoutInflater, FragmentQrCodeBinding> {
  override
  operator fun invoke(p0: LayoutInflater): FragmentQrCodeBinding {
    return FragmentQrCodeBinding.inflate(p0)
  }
}
