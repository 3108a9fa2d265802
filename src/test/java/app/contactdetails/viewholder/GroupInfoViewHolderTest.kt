package app.contactdetails.viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import app.groupinfo.adapter.GroupInfoEvent
import app.groupinfo.adapter.ItemClickListener
import app.groups.GroupInfoModel
import app.ui.binding.GroupedRowsBinding
import com.app.velvilix.VelvilixApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The group info header enables its action rows from the admin, admin-only and in-room values it observes. */
@RunWith(RobolectricTestRunner::class)
class GroupInfoViewHolderTest {
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }
    private val admin = MutableLiveData(false)
    private val description = MutableLiveData<String?>("")
    private val adminOnly = MutableLiveData<Boolean>()
    private val inRoom = MutableLiveData(true)
    private val clicks = object : ItemClickListener { override fun onItemClick(event: GroupInfoEvent) = Unit }
    private val binding = GroupedRowsBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null)
    private val holder = GroupInfoViewHolder(binding, clicks, admin, description, adminOnly, inRoom, owner, null)

    private fun enabled() = listOf(binding.row1, binding.row2, binding.row3, binding.row4).map { it.isEnabled }

    @Test
    fun rowsFollowTheObservedGroupState() {
        VelvilixApp.getInstance().currentConversation = null
        holder.bindItem(GroupInfoModel(ContactDetailsViewType.GROUP_INFO_HEADER))
        // In the room with no admin-only flag: messaging rows open, invite rows only for admins.
        assertEquals(listOf(false, true, false, true), enabled())
        assertEquals(0.5f, binding.row1.alpha)
        assertEquals(View.GONE, binding.group.visibility)

        inRoom.value = false
        assertEquals(listOf(false, false, false, false), enabled())
        adminOnly.value = true
        assertEquals(listOf(false, true, false, true), enabled())
        // Admin rights without a current conversation dim every row.
        admin.value = true
        assertEquals(listOf(false, false, false, false), enabled())

        description.value = "Weekly plans"
        assertEquals("Weekly plans", binding.label2.text.toString())
        assertEquals(View.VISIBLE, binding.group.visibility)
    }
}
