/*
 * Shows one video attachment in the media editor: it loads the attachment's saved trim range and
 * mute flag into the trimmer view and runs an ExoPlayer that exists only between resume and pause.
 * Menu actions become events on the activity-scoped MediaEditorViewModel, which this fragment
 * shares with its host activity. The options menu is rebuilt only while this attachment is the
 * activity's current page. When the menu is hidden, playback stops.
 */
package com.app.velvilix.ui.mediaview.editor.video

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.ui.mediaview.editor.MediaEditorViewModel
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.databinding.VideoEditorFragmentBinding
import kotlinx.coroutines.launch
import app.media5.VideoFormat
import org.apache.commons.io.FilenameUtils
import java.io.File

class VideoEditorFragment : BaseFragment<VideoEditorFragmentBinding>(
    VideoEditorFragmentBinding::inflate
) {
    /**
     * Set only from the fragment arguments. If the argument is missing it stays null, the trimmer
     * is left unconfigured, and onPrepareOptionsMenu returns early.
     */
    var attachment: Attachment? = null
        private set

    val viewModel by activityViewModels<MediaEditorViewModel>()

    override fun initUserInterface(view: View) {
        attachment = arguments?.getParcelable("ATTACHMENT")
        attachment?.let {
            with(viewDataBinding.trimmer) {
                editorFragment = this@VideoEditorFragment
                mSrc = it.uri
                binding?.apply {
                    playerView.requestFocus()
                    timeLine.setVideo(mSrc)
                }
                // The stored trim bounds are converted to Float because the trimmer's start and
                // end positions take that type.
                val startTime = it.trimStart.toFloat()
                val endTime = it.trimEnd.toFloat()
                val isMuted = it.isMuted
                startPosition = startTime
                endPosition = endTime
                binding?.muteButton?.isSelected = isMuted
                srcPath = it.path
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // this is enabled for the attachment fragment options menu icons
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                // Sent even when attachment is null. The paint branch below returns without
                // sending anything in that case.
                viewModel.sendEvent(MediaEditorViewModel.Event.AttachmentRemoved(attachment))
            }
            R.id.action_paint -> {
                val attachment = attachment ?: return true
                viewModel.sendEvent(MediaEditorViewModel.Event.SendVideoAttachmentForPaint(attachment))
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val attachment = attachment ?: return
        val currentActivity = activity as? MediaEditorActivity ?: return
        // Only the fragment of the visible page may rebuild the shared activity menu, so fragments
        // for other pages leave it untouched.
        if(!currentActivity.isCurrentPage(attachment))
            return
        menu.clear()
        val hostActivity = activity ?: return
        hostActivity.menuInflater.inflate(R.menu.menu_editor_attachment_options, menu)
        val deleteIcon = menu.findItem(R.id.action_delete)
        // Delete is hidden when only one attachment remains. A size of 1 hides it and a size of 2
        // shows it.
        deleteIcon?.isVisible = viewModel.getAttachments().size > 1
        deleteIcon?.let { menuItem ->
            context?.let { context ->
                val icon = menuItem.icon ?: return@let
                @ColorInt val tint = ContextCompat.getColor(context, R.color.icon_tertiary)
                // SRC_IN keeps the icon's shape and alpha but replaces its colour with the
                // tertiary tint.
                icon.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
            }
        }
        val paintAction = menu.findItem(R.id.action_paint)
        // Paint is shown only for a video whose file name, resolved from the URI, has an extension
        // other than the FLV type. For example, a clip ending in .mp4 shows it and one ending in
        // .flv hides it. If the service reference or the resolved name is null, the result is
        // false.
        paintAction?.isVisible = attachment?.let {
            val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
            val fileName = xmppConnectionService?.getNameFromURI(it.uri)
            val extension = fileName?.let { FilenameUtils.getExtension(fileName) } ?: return@let false
            it.isVideo && !extension.equals(VideoFormat.FLV.type, ignoreCase = true)
        } == true

        super.onCreateOptionsMenu(menu, hostActivity.menuInflater)
    }

    override fun onResume() {
        super.onResume()
        with(viewDataBinding) {
            trimmer.apply {
                // a new player is built on every resume, since onPause releases it
                val dataSourceFactory = DefaultDataSource.Factory(context)
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.fromFile(File(srcPath))))
                mediaPlayer = ExoPlayer.Builder(context)
                    .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
                    .build()
                mediaPlayer.setMediaSource(mediaSource)
                // The player prepares without starting, so the video waits at its first frame
                // until the user plays it.
                mediaPlayer.setPlayWhenReady(false)
                binding?.let { trimmerBinding ->
                    val playerView = trimmerBinding.playerView
                    playerView.player = mediaPlayer
                    // The preparing flag is set before prepare() so the trimmer can tell the first
                    // ready state apart. Without a trimmer binding, the player is never attached
                    // or prepared.
                    preparing = true
                    mediaPlayer.prepare()
                    playerView.requestFocus()
                }
                mediaPlayer.addListener(playerListener)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewDataBinding.trimmer.apply {
            // Releasing here frees the decoder while the fragment is not visible. A later onResume
            // builds a fresh player.
            mediaPlayer.release()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        // A hidden menu means this page is no longer the visible one, so any running playback is
        // stopped.
        if (!menuVisible) {
            // runs as soon as the fragment is at least resumed
            lifecycleScope.launch {
                lifecycle.withResumed {
                    viewDataBinding.trimmer.stopPlayback()
                }
            }
        }
        super.setMenuVisibility(menuVisible)
    }
}
