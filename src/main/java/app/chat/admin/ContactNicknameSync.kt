package app.chat.admin

import androidx.lifecycle.MutableLiveData

/**
 * Supplies the flag whether the group is muted; it starts as false.
 */
class ContactNicknameSync : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData(false)
}
