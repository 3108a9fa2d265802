/*
 * Hands a String-to-Int map, or null, straight to the contact list adapter as its letterIndex.
 */
package app.groups.participants

import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment

class ContactMapSink(private  val fragment: NewAddParticipantsFragment) : Function1<HashMap<String, Int>?, Unit> {

    override fun invoke(first: HashMap<String, Int>?) {
        fragment.contactListAdapter.letterIndex = first
    }

}
