/*
 * Returns the fragment it was given, as a no-argument function.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment

    }
}
