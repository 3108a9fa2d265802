/*
 * Connects chat rows to the single app-wide audio player and handles runtime permissions and
 * attachment transfers for the chat screens built on it. EventBus events from the list bind one
 * AudioMessageViewWrapper to the row whose message the player holds. The audioPlayerEvent listener
 * then sends player state back to that wrapper and to the updateMessagePlayingStatus hook.
 * Permission helpers wrap Dexter or ActivityCompat, and download and cancel calls go through
 * XmppConnectionService and its HTTP connection manager.
 */
package com.app.velvilix.base

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.ui.binding.ChatFragmentBinding
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.TransferablePlaceholder
import com.app.velvilix.conversation.main.executer.BackgroundExecutor
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetailsViewModel
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioMessageViewWrapper
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.ViewUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.PlaybackState
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import app.log.Logger2
import androidx.core.app.ActivityCompat
import app.call.bridge.PermissionSettings
import app.playback.PlaybackEvent
import app.playback.currentPosition
import app.playback.duration
import app.playback.isPaused
import app.playback.isPlaying
import app.playback.message
import app.playback.playbackSpeed
import app.playback.setEventListener
import app.util4.showStringResToast
import app.util4.simpleTagName
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class VelvilixBaseAIFragment : AudioBaseFragment<ChatFragmentBinding>(ChatFragmentBinding::inflate) {

  /**
   * The one row view tied to the shared player, or null when no row is bound; it is replaced
   * whenever another message starts and is cleared on completion or recycling.
   */
  var audioMessageViewWrapper: AudioMessageViewWrapper? = null

  private var permissionsDeniedPermanently=false

  /**
   * Activity-scoped, so every fragment in the same activity gets the same instance.
   */
  val fragmentMediaDetailsViewModel: FragmentMediaDetailsViewModel by activityViewModels()

  @Subscribe
  open fun audioMessageStatusUpdate(event: Events.AudioMessageStatusUpdate) {
    val playbackController = VelvilixApp.instance.playbackController
    val message = event.message
    // Acts only for the message the player currently holds (UUIDs compared case-insensitively);
    // events for other rows are ignored.
    if (message?.uuid?.equals(playbackController.message?.uuid, ignoreCase = true) == true) {
      // On pause only the seek bar is synced to the player position; any other state rebinds the
      // player UI to this row.
      if (event.playbackState == PlaybackState.PAUSED) {
        ViewUtils.setAudioMessageSeekBar(playbackController.currentPosition, playbackController.duration, event.audioLayout)
      } else {
        playbackController.setEventListener(audioPlayerEvent)
        if (null != audioMessageViewWrapper) {
          // Clears the old row's controls before dropping it, so it does not stay drawn as
          // playing.
          audioMessageViewWrapper?.resetPlayerUi()
        }
        audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
        audioMessageViewWrapper?.onStart()
        audioMessageViewWrapper?.controlPlaybackSpeedForAudioAndVoice(playbackController.playbackSpeed.value)
      }
    }
  }

  @Subscribe
  open fun audioMessageViewRecycled(event: Events.AudioMessageViewRecycled) {
    if (null != audioMessageViewWrapper) {
      // A recycled view may be reused for another message, so the wrapper is dropped only if it
      // still shows the recycled message.
      if (audioMessageViewWrapper?.currentMessage?.uuid?.equals(event.message?.uuid, ignoreCase = true) == true) {
        audioMessageViewWrapper?.resetPlayerUi()
        audioMessageViewWrapper = null
      }
    }
  }

  @Subscribe
  open fun audioPlaybackSpeedUpdate(event: Events.AudioPlaybackSpeedUpdate) {
    val playbackController = VelvilixApp.instance.playbackController
    // Speed changes are applied only while playing; a request while paused or idle is ignored.
    if (playbackController.isPlaying) {
      playbackController.toggleSpeed()
      audioMessageViewWrapper?.controlPlaybackSpeedForAudioAndVoice(playbackController.playbackSpeed.value)
    }
  }


  /**
   * Player listener registered in audioMessageStatusUpdate; it turns each playback event into
   * wrapper UI calls plus a status update for subclasses.
   */
  open var audioPlayerEvent: (PlaybackEvent) -> Unit = { event: PlaybackEvent ->
    when (event) {
      is PlaybackEvent.PlaybackStarted -> {
        updateMessagePlayingStatus(event.message?.uuid, PlaybackState.PLAYING)
        audioMessageViewWrapper?.onStart()
        audioMessageViewWrapper?.controlPlaybackSpeedForAudioAndVoice(event.playbackSpeed)
      }

      is PlaybackEvent.PlaybackPaused -> {
        audioMessageViewWrapper?.onPause()
        updateMessagePlayingStatus(event.message?.uuid, PlaybackState.PAUSED)
      }

      is PlaybackEvent.PlaybackStopped -> {
        updateMessagePlayingStatus(event.message?.uuid, PlaybackState.IDLE)
      }

      is PlaybackEvent.PlaybackCompleted -> {
        audioMessageViewWrapper?.resetPlayerUi()
        audioMessageViewWrapper = null

        updateMessagePlayingStatus(event.message?.uuid, PlaybackState.IDLE)

        // Tells other subscribers that playback ended by completion rather than by a user pause.
        EventBus.getDefault().post(PauseAudioPlayerEvent(isPausedOnComplete = true))
      }

      is PlaybackEvent.PlaybackError -> {
        audioMessageViewWrapper?.resetPlayerUi()
        updateMessagePlayingStatus(event.message?.uuid, PlaybackState.IDLE)
      }

      is PlaybackEvent.ProgressUpdate -> {
        audioMessageViewWrapper?.let { wrapper ->
          if (event.message?.uuid.equals(wrapper.currentMessage?.uuid)) {
            updatePlaybackProgress(event.progress, event.duration)
          }
        }
      }
    }
  }
  /**
   * Empty hook that subclasses override to mark a message's row as playing, paused or idle.
   */
  open fun updateMessagePlayingStatus(uuid: String?, status: PlaybackState) {
  }

  open fun updatePlaybackProgress(current: Int, duration: Int) {
    audioMessageViewWrapper?.let { wrapper ->
      if (wrapper.isVisible) {
        wrapper.updatePlaybackProgress(current, duration)
      }
    }
  }


  /**
   * Stops and resets the player only if it is playing or paused. With a message given, it acts
   * only when that message is the one loaded, so deleting some other message leaves playback
   * alone. With no message, it stops whatever is loaded.
   */
  fun resetAudioPlayer(message: Message? = null) {
    val playbackController = VelvilixApp.instance.playbackController
    if (playbackController.isPlaying || playbackController.isPaused) {
      if (message != null) {
        if (playbackController.message == null || !playbackController.message?.uuid.equals(message.uuid)) return
      }
      playbackController.stop()
      playbackController.reset()
    }
  }


  /**
   * Returns true only when every permission is already granted; otherwise it starts an
   * asynchronous Dexter request for the missing ones and returns false at once, so the caller must
   * retry after the user answers. With no attached activity, nothing counts as missing and the
   * result is true.
   */
  override fun hasPermissions(vararg permissions: String): Boolean {
    val neededPermissions: MutableList<String> = ArrayList()
    for (permission in permissions) {
      if (null != activity && activity?.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        neededPermissions.add(permission)
      }
    }
    if (neededPermissions.size == 0) {
      return true
    } else {
      Dexter.withContext(requireContext()).withPermissions(neededPermissions).withListener(object : MultiplePermissionsListener {
        override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
          // A permanent denial cannot be asked again in a dialog, so the user is sent to the
          // settings dialog instead.
          if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
            PermissionSettings.showSettingsDialog(requireActivity(), null)
          }
        }

        override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest>, permissionToken: PermissionToken) {
          permissionToken.continuePermissionRequest()
        }
      }).check()
    }
    return false
  }

  /**
   * Reports the current state only; when permissions are missing it also starts a request whose
   * answer arrives later through the activity.
   */
  fun permissionsGranted(): Boolean {
    val hasPermissions = PermissionSettings.hasRequiredPermissions()
    if (!hasPermissions) {
      requestPermission(PermissionSettings.getRequiredPermission())
    }
    return hasPermissions
  }

  /**
   * The denied-permanently flag is computed before the request, because
   * shouldShowRequestPermissionRationale changes once the user answers. The callback receives
   * (allGranted, anyPermanentlyDenied).
   */
  open fun checkPermissionAndMakeAction(permissions: List<String>, onPermissionsChecked: (Boolean, Boolean) -> Unit) {
    checkPermissionDeniedPermanently(permissions)
    Dexter.withContext(requireContext()).withPermissions(permissions).withListener(PermissionsCallback(onPermissionsChecked)).check()
  }

  private fun checkPermissionDeniedPermanently(permissions: List<String>) {
    activity?.let {
      // Only lists of one or two permissions are checked; with two, one permission without a
      // rationale is enough to set the flag. Other sizes leave the previous value.
      if (permissions.isNotEmpty()) {
        if (permissions.size == 1) {
          permissionsDeniedPermanently = activity?.shouldShowRequestPermissionRationale(permissions[0]) == false
        } else if (permissions.size == 2) {
          permissionsDeniedPermanently = activity?.shouldShowRequestPermissionRationale(permissions[0]) == false ||
                  activity?.shouldShowRequestPermissionRationale(permissions[1]) == false
        }
      }
    }
  }

  fun requestPermission(permission: String) {
    // Resolves the hosting Activity from the fragment's context before the ActivityCompat request.
    ActivityCompat.requestPermissions(FragmentComponentManager.findActivity(context) as Activity, arrayOf(permission), 21554)
  }


  /**
   * Empty default; subclasses provide the deletion behaviour.
   */
  open fun clearSelectedMessages(message: Message, deleteForEveryOne: Boolean) {

  }


  /**
   * A message with an active transferable has that transfer cancelled; with no transferable, a
   * message not counted as received gets marked through the connection service, when that service
   * is running.
   */
  fun cancelTransmission(message: Message, isCanceledForDeletion: Boolean = false) {
    val transferable = message.transferable
    if (transferable != null) {
      transferable.cancel(isCanceledForDeletion)
    } else if (!isMessageConsiderAsReceivedMessage(message)) {
      val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
      xmppConnectionService?.markMessage(message, 3, "eu.siacs.conversations.cancelled", 0)
    }
  }

  abstract fun openForwardListFragment(messages: ArrayList<Message>)

  open fun openMediaDetails(message: Message? = null, positionSelected: Int, attachments: List<Attachment>, deleteRequestCallBack: (Boolean) -> Unit = {}) {

  }


  fun startDownloadable(message: Message?) {
    // Below Android R, saving needs WRITE_EXTERNAL_STORAGE; if it is missing, hasPermissions has
    // already started the request and this call stops.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      return
    }
    // The transfer work runs on the background executor.
    BackgroundExecutor.getInstance().execute {
      val transferable = message?.transferable
      if (transferable != null) {
        // A placeholder whose file is still on the remote host cannot be started itself, so a new
        // download connection is opened instead.
        if (transferable is TransferablePlaceholder && message.hasFileOnRemoteHost()) {
          createNewConnection(message)
          return@execute
        }
        // start() returning false is logged with the transferable's class and reported to the user
        // as not connected.
        if (!transferable.start()) {
          Logger2.log(simpleTagName(), "type: " + transferable.javaClass.name)
          activity?.showStringResToast(R.string.not_connected_try_again)
        }
      } else if (message != null && message.treatAsDownloadable() || message != null && message.hasFileOnRemoteHost() || MessageUtils.unInitiatedButKnownSize(message)) {
        createNewConnection(message)
      } else {
        Logger2.log(simpleTagName(), "${message?.conversation?.account}: unable to start downloadable")
      }
    }
  }

  /**
   * When the service exists and its HTTP manager reports no connection, a toast is shown on the UI
   * thread and nothing is created.
   */
  private fun createNewConnection(message: Message?) {
    val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
    if (null != xmppConnectionService) {
      val httpConnectionManager = xmppConnectionService.httpConnectionManager
      if (null != httpConnectionManager && !httpConnectionManager.checkConnection()) {
        activity?.let { act -> act.runOnUiThread { Toast.makeText(act, R.string.not_connected_try_again, Toast.LENGTH_SHORT).show() } }
        return
      }
    }
    // The service reference is read again before creating the download connection.
    val newXmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
    newXmppConnectionService?.httpConnectionManager?.createNewDownloadConnection(message, true)
  }

  /**
   * Dexter listener that reduces the report to the two booleans passed to
   * checkPermissionAndMakeAction's callback.
   */
  class PermissionsCallback(private val onPermissionsChecked: (Boolean, Boolean) -> Unit) : MultiplePermissionsListener {
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
      val allGranted = multiplePermissionsReport.areAllPermissionsGranted()
      val permanentlyDenied = multiplePermissionsReport.isAnyPermissionPermanentlyDenied
      onPermissionsChecked(allGranted, permanentlyDenied)

    }
    override fun onPermissionRationaleShouldBeShown(
      list: List<PermissionRequest>,
      permissionToken: PermissionToken
    ) {
      // Continues straight to the system prompt without showing a rationale.
      permissionToken.continuePermissionRequest()
    }
  }
}
