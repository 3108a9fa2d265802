/*
 * Always returns the fragment passed to the constructor, with no other work.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.fragment.app.Fragment

class ChannelViewModelsFragment3(private val viewModels: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return viewModels
    }

}
