/*
 * Base XmppFragment that inflates its view binding through a function passed to the constructor.
 * It hands the root view to subclasses through initUserInterface in onViewCreated and drops the
 * binding in onDestroyView. It also holds a list of selected contacts. On resume, it may enqueue a
 * contact sync.
 */
package com.app.velvilix.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.app.velvilix.conversation.main.ui.XmppFragment
import app.call.bridge.DialogManager
import app.call.bridge.PermissionSettings
import app.contactsync.ContactItem

abstract class NewBaseXmppFragment<VB : ViewBinding>( private val inflate: (LayoutInflater) -> VB) : XmppFragment()
{
    private  var callPermissionsDeniedPermanently: Boolean = false
    private  var requestingContactPermissionFromSettings: Boolean = false
    private var selectedList : ArrayList<ContactItem> = ArrayList()
    lateinit var dialogManager: DialogManager
    private  var _binding: ViewBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView, because _binding is null outside that
     * window.
     */
    val viewDataBinding: VB
        get() = _binding as VB
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater instead of the inflater argument. The container
        // is not passed to the inflate function.
        _binding = inflate(layoutInflater)
        return requireNotNull(_binding).root
    }
    /**
     * Returns the stored mutable list itself, so a caller's edits change the fragment's list.
     * setSelectedList replaces the reference.
     */
    fun getSelectedList() : ArrayList<ContactItem>{
        return selectedList
    }

    fun setSelectedList(selectedList : ArrayList<ContactItem>) {
        this.selectedList = selectedList
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView, because the fragment can outlive its view.
        _binding = null
    }

    abstract fun initUserInterface(rootView: View?)
    override fun onResume() {
        super.onResume()
        // The flag is cleared before the permission check, so each pending request triggers at
        // most one check. The host activity must be a BaseActivity, or the cast throws.
        if (requestingContactPermissionFromSettings) {
            requestingContactPermissionFromSettings = false
            if (PermissionSettings.hasContactsPermission) {
                (getActivity() as BaseActivity<*>).contactSyncManager.enqueueSync()
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUserInterface(view)
    }
    companion object {
        /**
         * These values match the call_type strings compared in MultiplePermissionsCallback.
         */
        const val AUDIO_CALL = "audio"
        const val VIDEO_CALL = "video"
    }
}
