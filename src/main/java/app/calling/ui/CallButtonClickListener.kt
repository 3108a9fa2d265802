/*
 * Handles two button roles, chosen by action. Action 0 closes the calling menu bottom sheet of an
 * AudioCallFragment. Any other value reopens the subscribers screen from a SubscribersFragment.
 * The fragment is cast without a check, so passing the wrong fragment type for an action throws
 * ClassCastException.
 */
package app.calling.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import app.ui.binding.FragmentAudioCallBinding
import app.ui.binding.SubscribersBinding
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.ui.calling.audio.AudioCallFragment
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CallButtonClickListener(private val fragment:BaseFragment<*>,private val action:Int):View.OnClickListener{
    override fun onClick(view: View?) {

        when(action){
            0->{
                (fragment as AudioCallFragment).apply {

                    val binding=viewDataBinding as FragmentAudioCallBinding

                    // The sheet is hidden only when it is fully expanded. Any other state is left
                    // as it is.
                    if(callingMenuBottomSheetBehavior.state==BottomSheetBehavior.STATE_EXPANDED)
                    {
                        callingMenuBottomSheetBehavior.apply {
                            state=BottomSheetBehavior.STATE_HIDDEN
                        }
                    }
                }
            }
            else->{
                (fragment as SubscribersFragment).apply {

                    // Without arguments nothing happens, because the filtered contact list can
                    // only come from them.
                    if (arguments != null) {

                        // This may be null, and it is then forwarded as null under the same key.
                        var filteredContacts: Array<String>? = arguments?.getStringArray("extra_filtered_contacts")

                        // The new bundle carries the current conversation's uuid (null if there is
                        // no current conversation), the member count and the main nav host id, so
                        // that the subscribers destination can be rebuilt with channel navigation
                        // turned on.
                        val bundle = Bundle().apply {
                            putString(
                                "extra_conversation",
                                VelvilixApp.getInstance().currentConversation?.uuid
                            )
                            putStringArray("extra_filtered_contacts", filteredContacts)
                            putBoolean("channel_navigation", true)
                            putInt("extra_members_count", membersCount)
                            putInt("default_nav_host_key", R.id.main_nav_host_fragment)
                        }
                        (viewDataBinding as SubscribersBinding).let {
                            Navigation.findNavController(it.root)
                                .navigate(R.id.subscribersFragment, bundle, null, null)
                        }
                    }


                }
            }
        }
    }

}
