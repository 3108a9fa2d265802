/*
 * Binds one call-log list row from a CallMessage. It picks the display name and avatar, decides
 * which of the join, voice and video buttons appear, marks the row as selected or online, and
 * shows a call-type icon with a relative time and a session count. It also highlights a search
 * match in the name. bindItem is the only entry point, and it reads the lateinit binding, fragment
 * and presenceCheck, so the adapter must assign all three before the first bind. Because holders
 * are recycled, each bind resets the background, the name's direction and gravity, icon visibility
 * and click listeners instead of keeping earlier state. Contact data comes from the running
 * XmppConnectionService, if there is one, and active-call state comes from CallService.
 */
package app.calllog.item

import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.avatar.ui.AvatarBinder
import app.ui.binding.CallLogItemBinding
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.invisibleView
import app.util4.showView
import app.call.bridge.CallUtils
import app.call.bridge.ChatUtils2
import app.call.bridge.ChatUtils2.adjustTimeWithDelta
import app.util5.LocaleUtils
import com.app.velvilix.conversation.main.xmpp.Jid

import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.compat.EmojiWrapper
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment

import java.text.MessageFormat
import com.app.velvilix.R

class CallLogHolder(view: View) : BindingViewHolder<CallMessage>(view) {
    /**
     * Must be assigned before bindItem runs; every view in the row is reached through it.
     */
    lateinit var binding: CallLogItemBinding
    /**
     * Must be set before a bind. For one-to-one rows bindItem reads it before any contact lookup,
     * so an unset value throws there.
     */
    lateinit var fragment: BaseLogFragment<*>
    var viewType:Int = 0
    /**
     * Called only for one-to-one rows whose contact is found; the row counts as online only if it
     * returns true.
     */
    lateinit var presenceCheck: () -> Boolean
    /**
     * Read lazily on the first bind, before that bind changes anything, so it keeps the layout's
     * own direction and can be restored on recycled rows.
     */
    private val nameDefaultDirection by lazy { (binding.nameText as TextView).textDirection }
    /**
     * Captured the same way as the direction, so that a phone-number row's forced gravity can be
     * undone on a later bind.
     */
    private val nameDefaultGravity by lazy { (binding.nameText as TextView).gravity }

    override fun bindItem(item: CallMessage) {
        val callMessage = item
        val callType = callMessage.callType
        val callDirection = callMessage.callDirection
        val callState = callMessage.callStatus
        var fromJid: Jid? = callMessage.fromJid
        var isOnline = false

        // Jitsi rows are named after the room and other rows after the caller; a null name becomes
        // an empty string so the later isEmpty check and text handling never see null.
        var name = if (callMessage.isJitsiCall) {
            callMessage.roomName ?: ""
        } else {
            callMessage.name ?: ""
        }

        // For outgoing calls the other party is the counterpart, not the sender, so the contact
        // lookup below must use it.
        if (callDirection == CallMessage.TYPE_OUTGOING) {
            fromJid = callMessage.counterpart
        }

        // Resolves the theme's selectable background so that a row recycled from a selected state
        // loses its solid selection color.
        val outValue = TypedValue()
        binding.root.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        val backgroundResId = outValue.resourceId
        binding.rowBackground.setBackgroundResource(backgroundResId)

        val listJids = callMessage.groupCallJids
        val contactPhoto = binding.avatar
        val joinCallButton = binding.rowButton
        val videoCallButton = binding.videoButton
        val audioCallButton = binding.voiceButton

        var contact: Contact? = null

        // A row counts as a group row when it has a non-empty participant list or is a Jitsi call.
        // Group rows get the generic group avatar, and a default room name if they have none.
        if ((listJids != null && listJids.length != 0) || callMessage.isJitsiCall) {
            contactPhoto.setImageResource(R.drawable.ic_default_group_avatar)
            if (name.isEmpty()) {
                name = VelvilixApp.instance.getString(R.string.conference_default_room_name)
            }
            if (callMessage.isJitsiCall) {
                // For an active Jitsi call the buttons depend on whether this room is the one the
                // device is in right now.
                val isGroupCallActivity = callMessage.isJitsiCallActive

                if (isGroupCallActivity) {
                    val roomId = callMessage.roomId
                    when {
                        // With no current session the right side is null, so any row with a roomId
                        // shows the join button. A row whose roomId is null, with no session,
                        // takes the else branch.
                        roomId != CallService.getInstance().getCurrentCallSession()?.roomId ->{
                            showView(joinCallButton)
                            hideView(audioCallButton)
                            hideView(videoCallButton)
                        }
                        else -> {
                            hideView(joinCallButton)
                            hideView(audioCallButton)
                            videoCallButton.invisibleView()
                        }
                    }
                } else {
                    hideView(joinCallButton)
                    // A null moderator flag compares as not true, so only a confirmed moderator
                    // sees the call buttons on an ended Jitsi row.
                    if (callMessage.isModerator == true) {
                        showView(audioCallButton)
                        showView(videoCallButton)
                    } else {
                        hideView(audioCallButton)
                        videoCallButton.invisibleView()
                    }
                }
            } else {
                // A non-Jitsi group row calls its participants again (the conference picker).
                hideView(joinCallButton)
                showView(audioCallButton)
                showView(videoCallButton)
            }
        } else {
            fragment.activityViewModel
            // The first lookup only supplies the contact's system name as the initials source,
            // falling back to the message name when the service or contact is missing.
            XmppConnectionService.xmppConnectionServiceRef?.let {
                contact = it.getContactByJid(fromJid)
            }
            val data = contact?.systemName ?: name
            contactPhoto.showInitials(name, data)
            hideView(joinCallButton)
            showView(audioCallButton)
            showView(videoCallButton)

            // A second lookup replaces the name with the contact's display name and binds the real
            // avatar. isOnline stays false unless the contact is active, presenceCheck passes and
            // the contact is not blocked.
            fromJid?.run {
                XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(this)?.let {
                    name = it.displayName
                    AvatarBinder.bindAvatar(contactPhoto, it, true)
                    isOnline = it.isActive && presenceCheck() && !it.isBlocked
                }
            }
        }
        val callerText = EmojiWrapper.transform(name)
        val interName = binding.nameText as TextView
        interName.text = callerText
        // Direction and gravity are restored on every bind before the phone-number check, so a
        // recycled row does not keep another row's forced LTR layout.
        interName.textDirection = nameDefaultDirection
        interName.gravity = nameDefaultGravity
        // Only a name that parses as a global phone number, shown in a right-to-left locale, is
        // forced to left-to-right so its digits keep their order.
        if (PhoneNumberUtils.isGlobalPhoneNumber(name.toString())) {
            val root = binding.root
            if (LocaleUtils.isRtl(root.context)) {
                interName.textDirection = View.TEXT_DIRECTION_LTR
                interName.gravity = Gravity.END
            }
        }
        val callTypeIcon = binding.callTypeIcon
        // The icon stays hidden while the label logic runs, and it is shown again with its
        // resource near the end of the bind.
        hideView(callTypeIcon)
        val callStartTime = callMessage.callStartTime
        val callStopTime = callMessage.callEndTime
        // The icon depends on all three of type, direction and state, so it is computed once here
        // and applied later.
        val callIconResId = CallUtils.getCallIconRes(callType, callDirection, callState)
        String.ignoreStringCompanion()
        val context = binding.root.context
        val outgoingLabel = VelvilixApp.instance.getString(R.string.call_outgoing)
        val incomingLabel = VelvilixApp.instance.getString(R.string.call_incoming)
        val timeDifference = UIHelper.getTimeDifference(callStartTime, callStopTime)
        // label texts and colors are looked up here but not shown; only the flag is used
        val isCallLabelSet: Boolean
        when (callType) {
            1 -> {
                ContextCompat.getColor(context, R.color.call_log_label)
                if (callDirection != CallMessage.TYPE_INCOMING) {
                    ContextCompat.getColor(context, R.color.call_log_label)
                    MessageFormat.format(VelvilixApp.instance.getString(R.string.call_label_format), outgoingLabel, timeDifference)
                    when (callState) {
                        30 -> MessageFormat.format(
                            VelvilixApp.instance.getString(R.string.call_label_format),
                            outgoingLabel,
                            VelvilixApp.instance.getString(R.string.call_label_cancelled)
                        )

                        40 -> {
                            VelvilixApp.instance.getString(R.string.missed_voice_call)
                            CallUtils.statusColor()
                        }

                        70 -> CallUtils.statusLabel(outgoingLabel)

                        80 -> MessageFormat.format(
                            VelvilixApp.instance.getString(R.string.call_label_format),
                            outgoingLabel,
                            VelvilixApp.instance.getString(R.string.call_cancelled)
                        )
                    }
                    isCallLabelSet = true
                } else {
                    MessageFormat.format(VelvilixApp.instance.getString(R.string.call_label_format), incomingLabel, timeDifference)
                    // Worked trace for an incoming call: state 40 gives true; state 5 gives true;
                    // state 140 with stop time 1000 gives false; state 140 with stop time 0 gives
                    // true.
                    if (callState == 40) {
                        VelvilixApp.instance.getString(R.string.missed_voice_call)
                        CallUtils.statusColor()
                        isCallLabelSet = true
                    } else if (callState != 70) {
                        if (callState != 140) {
                            ContextCompat.getColor(context, R.color.call_log_label)
                            isCallLabelSet = true
                        } else if (callStopTime > 0L) {
                            VelvilixApp.instance.getString(R.string.call_missed)!!
                            isCallLabelSet = false
                        } else {
                            CallUtils.statusColor()
                            VelvilixApp.instance.getString(R.string.call_no_answer)!!
                            isCallLabelSet = true
                        }
                    } else if (callStopTime > 0L) {
                        VelvilixApp.instance.getString(R.string.call_missed)!!
                        isCallLabelSet = false
                    } else {
                        CallUtils.statusLabel(incomingLabel)
                        isCallLabelSet = true
                    }
                }
            }

            2 -> {
                ContextCompat.getColor(context, R.color.call_log_label)
                if (callDirection != CallMessage.TYPE_INCOMING) {
                    ContextCompat.getColor(context, R.color.call_log_label)
                    MessageFormat.format(VelvilixApp.instance.getString(R.string.call_label_format), outgoingLabel, timeDifference)
                    when (callState) {
                        30 -> MessageFormat.format(
                            VelvilixApp.instance.getString(R.string.call_label_format),
                            outgoingLabel,
                            VelvilixApp.instance.getString(R.string.call_label_cancelled)
                        )

                        40 -> {
                            VelvilixApp.instance.getString(R.string.call_no_answer)
                            CallUtils.statusColor()
                        }

                        70 -> CallUtils.statusLabel(outgoingLabel)

                        80 -> MessageFormat.format(
                            VelvilixApp.instance.getString(R.string.call_label_format),
                            outgoingLabel,
                            VelvilixApp.instance.getString(R.string.call_cancelled)
                        )
                    }
                    isCallLabelSet = true
                } else {
                    MessageFormat.format(VelvilixApp.instance.getString(R.string.call_label_format), incomingLabel, timeDifference)
                    // Same decision table as type 1, except that state 40 looks up the no-answer
                    // string instead of the missed-voice-call string.
                    if (callState == 40) {
                        VelvilixApp.instance.getString(R.string.call_no_answer)
                        CallUtils.statusColor()
                        isCallLabelSet = true
                    } else if (callState != 70) {
                        if (callState != 140) {
                            ContextCompat.getColor(context, R.color.call_log_label)
                            isCallLabelSet = true
                        } else if (callStopTime > 0L) {
                            VelvilixApp.instance.getString(R.string.call_missed)!!
                            isCallLabelSet = false
                        } else {
                            CallUtils.statusColor()
                            VelvilixApp.instance.getString(R.string.call_no_answer)!!
                            isCallLabelSet = true
                        }
                    } else if (callStopTime <= 0L) {
                        CallUtils.statusLabel(incomingLabel)
                        isCallLabelSet = true
                    } else {
                        VelvilixApp.instance.getString(R.string.call_missed)!!
                        isCallLabelSet = false
                    }
                }
            }

            else -> isCallLabelSet = true
        }
        when {
            // Selection takes precedence over presence. Both use selectedIcon, so a selected
            // online contact shows only the selection mark.
            callMessage.isSelected -> {
                binding.rowBackground.setBackgroundColor(
                    ContextCompat.getColor(binding.root.context, R.color.call_log_selected_row)
                )
                binding.selectedIcon.setImageResource(R.drawable.ic_call_log_selected)
                binding.selectedIcon.visibility = View.VISIBLE
            }

            else -> {
                when {
                    isOnline -> {
                        binding.selectedIcon.setImageResource(R.drawable.ic_call_log_online)
                        binding.selectedIcon.visibility = View.VISIBLE
                    }

                    else -> {
                        // Unselected, offline rows get the themed background back and the icon
                        // removed, because a recycled view may still carry a selected or online
                        // look.
                        run {
                            //restore the recycled state for unselected and offline users
                            val outValue = TypedValue()
                            binding.root.context.theme.resolveAttribute(
                                android.R.attr.selectableItemBackground,
                                outValue,
                                true
                            )
                            val backgroundResId = outValue.resourceId
                            binding.rowBackground.setBackgroundResource(backgroundResId)
                            binding.selectedIcon.visibility = View.GONE
                        }
                    }
                }
            }
        }
        callTypeIcon.setImageResource(callIconResId)
        callTypeIcon.visibility = View.VISIBLE
        // The sent time is adjusted by the delta helper before it is turned into readable relative
        // text.
        val time = UIHelper.getReadableTimeDifference(context, adjustTimeWithDelta(callMessage.timeSent, true))
        val sessionIds = callMessage.sessionId
        var callSessionsCount = 0
        // Counts the comma characters in the session id string. The number of sessions shown is
        // that count plus one, for example "a,b,c" gives 2 commas and a "(3)" prefix.
        if (sessionIds != null) {
            for (i in 0 until sessionIds.length) {
                val containsMatch = ",".contains(sessionIds[i])
                if (containsMatch) {
                    callSessionsCount += 1
                }
            }
        }
        val tvTime = binding.timeText
        // With a true flag, any comma adds the prefix. With a false flag, at least two commas,
        // meaning three sessions, are needed. A single id never gets a prefix.
        if (callSessionsCount > 0) {
            when {
                isCallLabelSet -> {
                    tvTime.text =
                        "(${ChatUtils2.formatLocalizedNumber(callSessionsCount + 1)}) ${time}"
                }

                !isCallLabelSet && callSessionsCount > 1 -> {
                    tvTime.text =
                        "(${ChatUtils2.formatLocalizedNumber(callSessionsCount + 1)}) ${time}"
                }

                else -> tvTime.text = time
            }
        } else {
            tvTime.text = time
        }
        // Listeners are replaced on every bind so a recycled holder acts on its current message.
        // Each listener gets the holder, and through it the fragment.
        audioCallButton.setOnClickListener(
            CallLogVoiceClickListener(
                this,
                callMessage
            )
        )
        videoCallButton.setOnClickListener(
            CallLogVideoClickListener(
                this,
                callMessage
            )
        )
        joinCallButton.setOnClickListener(
            CallLogRowClickListener(
                this,
                callMessage
            )
        )
        // Only one-to-one rows get a click listener on the avatar. Group and Jitsi rows have any
        // earlier listener cleared.
        if (callMessage.groupCallJids.isNullOrEmpty() && !callMessage.isJitsiCall) {
            contactPhoto.setOnClickListener(
                CallLogMultiClickListener(
                    0,
                    this,
                    callMessage
                )
            )
        } else {
            contactPhoto.setOnClickListener(null)
        }
        // Throws if searchText is null, so every bound message must carry a non-null value, empty
        // when no search is active.
        val searchText = callMessage.searchText!!
        if (searchText.isNotBlank()) {
            // Matching ignores case and only the first occurrence is highlighted. For example,
            // name "Anna Smith" with search "sm" gives start 5 and end 7, and both color spans
            // cover that range.
            if (name.contains(searchText, true)) {
                val startIndex: Int = name.indexOf(searchText, ignoreCase = true)
                val end = startIndex + searchText.length
                val builder = Spannable.Factory.getInstance()
                    .newSpannable(name)
                builder.setSpan(getForegroundColorSpan(), startIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(getBackgroundColorSpan(), startIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                interName.text = builder
            } else {
                // Without a match, or with a blank search, the plain name replaces any span left
                // on the recycled view.
                interName.text = name
            }
        } else {
            interName.text = name
        }
    }
}
