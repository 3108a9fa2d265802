package app.chat.admin

import androidx.lifecycle.MutableLiveData

/**
 * Supplies the flag whether the user is an admin of the group; it starts as false.
 */
class AdminsLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData(false)
}
