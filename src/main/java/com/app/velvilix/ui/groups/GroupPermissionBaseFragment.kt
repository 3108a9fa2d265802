/*
 * Abstract fragment base that passes its layout inflater straight to BaseFragment and adds nothing
 * of its own.
 */
package com.app.velvilix.ui.groups

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.app.velvilix.base.BaseFragment

abstract class GroupPermissionBaseFragment<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BaseFragment<VB>(inflate)
