/*
 * Appends one recorded MP4 fragment onto an existing MP4 file using the mp4parser library.
 * appendFile chooses between two paths: a real merge when the target already has content, and a
 * plain copy when the target is missing or empty. Both paths end by deleting the fragment. merge
 * pairs the tracks of both files by index, reconciles each pair's sample description into one
 * entry, concatenates their samples and durations, and writes a new movie. appendFile sends that
 * output to a ".tmp" sibling and then copies it over the target with copyFile; IOExceptions are
 * logged there and turned into false.
 */
package app.media.mp4

import app.log.Logger2
import app.util4.classTag as TAG
import com.coremedia.iso.boxes.Box
import com.coremedia.iso.boxes.SampleDescriptionBox
import com.coremedia.iso.boxes.sampleentry.AbstractSampleEntry
import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry
import com.coremedia.iso.boxes.sampleentry.SampleEntry
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry
import com.googlecode.mp4parser.FileDataSourceImpl
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.boxes.mp4.AbstractDescriptorBox
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.Track
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import text.StringUtil
import merge.DescriptorMergeHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.Channels
import java.util.Collections

/**
 * Has no fields; the instance methods hand the byte work to the companion's merge and copyFile.
 */
class RecordingMergeManager {

  /** [appendFile] under the name the recorder calls it by: a recorded segment joins the draft. */
  fun mergeRecording(audioFilePath: String, appendFragmentFilePath: String?): Boolean =
    appendFile(audioFilePath, appendFragmentFilePath)

  /** The companion's [Companion.copyFile], in the instance form the recorder calls it in. */
  fun copyFile(oldPath: String?, destination: String) = Companion.copyFile(oldPath, destination)

  /**
   * Returns true only when every step succeeds and the final deletion returns true. A false from
   * mkdirs, createNewFile or delete returns false without logging, while an IOException is logged.
   * A null fragment path makes the File constructor throw NullPointerException, which the catch
   * below does not handle.
   */
  fun appendFile(audioFilePath: String, appendFragmentFilePath: String?): Boolean {
    try {
      val audioFile = File(audioFilePath)
      val appendFragmentFile = File(appendFragmentFilePath)
      // A zero-length existing file goes to the else branch, where the fragment overwrites it
      // instead of being passed to merge.
      if (audioFile.exists() && audioFile.length() > 0) {
        // Merging into a sibling file keeps the target from being written while merge still reads
        // it; for example, "rec.mp4" is merged into "rec.mp4.tmp".
        val outputTmpFilePath = "$audioFilePath.tmp"
        merge(audioFilePath, appendFragmentFilePath, outputTmpFilePath)

        // copyFile truncates and rewrites the target with the merged bytes; if it throws, both the
        // fragment and the temp file stay on disk.
        copyFile(outputTmpFilePath, audioFilePath)

        val fileDeleteResult = appendFragmentFile.delete()

        // The temp file is only deleted once the fragment was deleted
        return fileDeleteResult && File(outputTmpFilePath).delete()
      } else {

        // This branch is also reached for an existing empty file, in which case creation is
        // skipped and the copy below overwrites it.
        if (!audioFile.exists()) {
          // A null parent, as for a bare file name, skips directory creation because the safe call
          // yields null rather than false.
          if (audioFile.parentFile?.exists() == false) {
            if (audioFile.parentFile?.mkdirs() == false) {
              return false
            }
          }
          if (!audioFile.createNewFile()) {
            return false
          }
        }

        // The fragment becomes the whole file here, with no track merging.
        copyFile(appendFragmentFilePath, audioFilePath)
        return appendFragmentFile.delete()
      }
    } catch (ioe: IOException) {
      Logger2.error(TAG, "Appending two mp4 files failed with exception", ioe)
      return false
    }
  }

  companion object {

    /**
     * Tracks from firstFilePath come first in the output and tracks from secondFilePath follow. If
     * any paired sample entries cannot be reconciled, an IOException is thrown and nothing is
     * written to outputFilePath.
     */
    fun merge(
      firstFilePath: String?,
      secondFilePath: String?,
      outputFilePath: String?
    ) {
      // The sources are opened crosswise: firstSource and firstMovie read secondFilePath, while
      // secondMovie reads firstFilePath. The pair array below restores path order.
      val firstSource = FileDataSourceImpl(secondFilePath)
      // This is nullable so the finally block closes it only if it was opened; if building
      // firstMovie throws, it stays null.
      var secondSource: FileDataSourceImpl? = null
      try {
      val firstMovie = MovieCreator.build(firstSource)
      secondSource = FileDataSourceImpl(firstFilePath)
      val secondMovie = MovieCreator.build(secondSource)
      val resultMovie = Movie()
      val firstSize = firstMovie.tracks.size
      val secondSize = secondMovie.tracks.size

      var track = 0
      // Tracks are paired by index only, and the longer file's extra tracks are dropped; for
      // example, 2 tracks against 1 gives a one-track result.
      while (track < secondSize && track < firstSize) {
        // Track of the file at firstFilePath first, then the one at secondFilePath
        val tracksWithSameId = arrayOf(secondMovie.tracks[track], firstMovie.tracks[track])
        var result = ""
        val tracks: Array<Track> = tracksWithSameId
        val trackCount = tracksWithSameId.size

        // Builds a name such as "A + B + " from both source track names, which is passed through
        // StringUtil.substring before it names the result track.
        for (index in 0 until trackCount) {
          val sourceTrack = tracks[index]
          result = result + sourceTrack.name + " + "
        }
        result = StringUtil.substring(3, 0, result)
        val resultTrack: Track = DescriptorMergeHelper(result)
        (resultTrack as DescriptorMergeHelper).sourceTracks = tracksWithSameId

        // The first pass seeds the result's sample description with the first track's first
        // SampleEntry, and the second pass compares the other track against it.
        for (index in 0..1) {
          val sourceTrack = tracksWithSameId[index]
          val t = (resultTrack as DescriptorMergeHelper).sampleDescriptionBox
          // A missing description on the result track is treated as the first pass.
          if (t == null) {
            resultTrack.sampleDescriptionBox = SampleDescriptionBox()
            resultTrack.sampleDescriptionBox.addBox(
              sourceTrack.sampleDescriptionBox.getBoxes(
                SampleEntry::class.java
              )[0]
            )
          } else {
            val trackStsd = sourceTrack.sampleDescriptionBox
            val resultStsd = t
            var mergedEntry: AbstractSampleEntry? = null

            // Both sample description boxes are serialized to bytes for an exact comparison; if
            // the bytes are identical, the seeded entry is kept unchanged.
            val bosA = ByteArrayOutputStream()
            val bosB = ByteArrayOutputStream()
            try {
              resultStsd.getBox(Channels.newChannel(bosA))
              trackStsd.getBox(Channels.newChannel(bosB))
            } catch (e: IOException) {
              // A serialization failure clears the result's description and skips this pass
              // without throwing.
              DescriptorMergeHelper.LOG.warn(e.message)
              resultTrack.sampleDescriptionBox = null
              continue
            }

            val arrA = bosA.toByteArray()
            val arrB = bosB.toByteArray()
            // Differing bytes lead to a field-by-field merge of the first SampleEntry from each
            // side.
            if (!arrB.contentEquals(arrA)) {
              val e1 = resultStsd.getBoxes(SampleEntry::class.java)[0]
              val sp = trackStsd.getBoxes(SampleEntry::class.java)[0]
              // Any mismatch leaves mergedEntry null, which ends in "Cannot merge"
              if (e1.type == sp.type) {
                if (e1 is VisualSampleEntry && sp is VisualSampleEntry) {
                  val visualEntry = VisualSampleEntry()
                  // Each return@visual leaves mergedEntry null, so the first differing field ends
                  // in the IOException below.
                  run visual@{
                    if (e1.horizresolution != sp.horizresolution) {
                      DescriptorMergeHelper.LOG.warn("Horizontal Resolution differs")
                      return@visual
                    }

                    visualEntry.setHorizresolution(e1.horizresolution)
                    visualEntry.setCompressorname(e1.compressorname)
                    if (e1.depth != sp.depth) {
                      DescriptorMergeHelper.LOG.warn("Depth differs")
                      return@visual
                    }

                    visualEntry.setDepth(e1.depth)
                    if (e1.frameCount != sp.frameCount) {
                      DescriptorMergeHelper.LOG.warn("frame count differs")
                      return@visual
                    }

                    visualEntry.setFrameCount(e1.frameCount)
                    if (e1.height != sp.height) {
                      DescriptorMergeHelper.LOG.warn("height differs")
                      return@visual
                    }

                    visualEntry.setHeight(e1.height)
                    if (e1.width != sp.width) {
                      DescriptorMergeHelper.LOG.warn("width differs")
                      return@visual
                    }

                    visualEntry.setWidth(e1.width)
                    if (e1.vertresolution != sp.vertresolution) {
                      DescriptorMergeHelper.LOG.warn("vert resolution differs")
                      return@visual
                    }

                    visualEntry.setVertresolution(e1.vertresolution)
                    if (e1.horizresolution != sp.horizresolution) {
                      DescriptorMergeHelper.LOG.warn("horizontal resolution differs")
                      return@visual
                    }

                    visualEntry.setHorizresolution(e1.horizresolution)
                    // Child boxes are only merged when both entries have the same number of them
                    if (e1.boxes.size == sp.boxes.size) {
                      val i = e1.boxes.iterator()
                      val j = sp.boxes.iterator()

                      while (i.hasNext()) {
                        val a = i.next()
                        val b = j.next()

                        val aBos = ByteArrayOutputStream()
                        val bBos = ByteArrayOutputStream()

                        try {
                          a.getBox(Channels.newChannel(aBos))
                          b.getBox(Channels.newChannel(bBos))
                        } catch (ior: IOException) {
                          DescriptorMergeHelper.LOG.error(ior.message)
                          return@visual
                        }

                        if (aBos.toByteArray().contentEquals(bBos.toByteArray())) {
                          visualEntry.addBox(a)
                        } else if (a is AbstractDescriptorBox && b is AbstractDescriptorBox) {
                          a.descriptor = DescriptorMergeHelper.mergeDescriptors(a.descriptor, b.descriptor)
                          visualEntry.addBox(a)
                        }
                      }
                    }
                    mergedEntry = visualEntry
                  }
                } else if (e1 is AudioSampleEntry && sp is AudioSampleEntry) {
                  // The new entry takes its type from the second track's entry, which matches the
                  // first one's type at this point.
                  val audioEntry = AudioSampleEntry(sp.type)
                  // As in the visual case, each return@audio leaves mergedEntry null, so the first
                  // mismatch aborts the merge.
                  run audio@{
                    if (e1.bytesPerFrame != sp.bytesPerFrame) {
                      DescriptorMergeHelper.LOG.warn("BytesPerFrame differ")
                      return@audio
                    }

                    audioEntry.setBytesPerFrame(e1.bytesPerFrame)
                    if (e1.bytesPerPacket != sp.bytesPerPacket) {
                      return@audio
                    }

                    audioEntry.setBytesPerPacket(e1.bytesPerPacket)
                    if (e1.bytesPerSample != sp.bytesPerSample) {
                      DescriptorMergeHelper.LOG.warn("BytesPerSample differ")
                      return@audio
                    }

                    audioEntry.setBytesPerSample(e1.bytesPerSample)
                    if (e1.channelCount != sp.channelCount) {
                      return@audio
                    }

                    audioEntry.setChannelCount(e1.channelCount)
                    if (e1.packetSize != sp.packetSize) {
                      DescriptorMergeHelper.LOG.warn("ChannelCount differ")
                      return@audio
                    }

                    audioEntry.setPacketSize(e1.packetSize)
                    if (e1.compressionId != sp.compressionId) {
                      return@audio
                    }

                    audioEntry.setCompressionId(e1.compressionId)
                    if (e1.sampleRate != sp.sampleRate) {
                      return@audio
                    }

                    audioEntry.setSampleRate(e1.sampleRate)
                    if (e1.sampleSize != sp.sampleSize) {
                      return@audio
                    }

                    audioEntry.setSampleSize(e1.sampleSize)
                    if (e1.samplesPerPacket != sp.samplesPerPacket) {
                      return@audio
                    }

                    audioEntry.setSamplesPerPacket(e1.samplesPerPacket)
                    if (e1.soundVersion != sp.soundVersion) {
                      return@audio
                    }

                    audioEntry.setSoundVersion(e1.soundVersion)
                    // Compares the arrays by content rather than by reference.
                    if (!e1.soundVersion2Data.contentEquals(sp.soundVersion2Data)) {
                      return@audio
                    }

                    audioEntry.setSoundVersion2Data(e1.soundVersion2Data)
                    // Child boxes are only merged when both entries have the same number of them
                    if (e1.boxes.size == sp.boxes.size) {
                      val i: Iterator<*> = e1.boxes.iterator()
                      val j: Iterator<*> = sp.boxes.iterator()

                      while (i.hasNext()) {
                        val a = i.next() as Box
                        val b = j.next() as Box

                        val aBos = ByteArrayOutputStream()
                        val bBos = ByteArrayOutputStream()

                        try {
                          a.getBox(Channels.newChannel(aBos))
                          b.getBox(Channels.newChannel(bBos))
                        } catch (ior: IOException) {
                          DescriptorMergeHelper.LOG.error(ior.message)
                          return@audio
                        }

                        // For differing esds boxes, the first entry's box is changed in place with
                        // the merged ES descriptor and reused.
                        if (aBos.toByteArray().contentEquals(bBos.toByteArray())) {
                          audioEntry.addBox(a)
                        } else if ("esds" == a.type && "esds" == b.type) {
                          (a as ESDescriptorBox).descriptor = DescriptorMergeHelper.mergeDescriptors(
                            a.esDescriptor,
                            (b as ESDescriptorBox).esDescriptor
                          )
                          audioEntry.addBox(a)
                        }
                      }
                    }
                    mergedEntry = audioEntry
                  }
                }
              }

              // The message names both sample entries, so the log shows which formats clashed.
              if (mergedEntry == null) {
                throw IOException(
                  "Cannot merge " + resultStsd.getBoxes(
                    SampleEntry::class.java
                  )[0] + " and " + trackStsd.getBoxes(SampleEntry::class.java)[0]
                )
              } else {
                // Replaces all children of the result's description box with the single merged
                // entry.
                t.setBoxes(Collections.singletonList<Box>(mergedEntry))

              }
            }
          }
        }

        // Samples are appended as the first path's track followed by the second's, so playback
        // runs through the first file and then the second.
        resultTrack.samples = ArrayList()

        for (index in 0..1) {
          val sourceTrack = tracksWithSameId[index]
          resultTrack.samples.addAll(sourceTrack.samples)
        }

        // Example: 3 durations plus 2 give an array of 5, and the second track's durations are
        // copied starting at position 3.
        var count = 0
        for (index in 0..1) {
          count += tracksWithSameId[index].sampleDurations.size
        }

        resultTrack.sampleDurations = LongArray(count)
        var pos = 0

        for (index in 0..1) {
          val sampleDurations = tracksWithSameId[index].sampleDurations
          System.arraycopy(sampleDurations, 0, resultTrack.sampleDurations, pos, sampleDurations.size)
          pos += sampleDurations.size
        }
        resultMovie.addTrack(resultTrack)
        ++track
      }

      // The whole movie is built in memory first; FileOutputStream then replaces any existing
      // output file.
      val out = DefaultMp4Builder()
        .build(resultMovie)
      // A null output path throws NullPointerException here, after all the merging work is done.
      val file = File(outputFilePath!!)
      FileOutputStream(file).use { fos ->
        out.writeContainer(Channels.newChannel(fos))
      }
      } finally {
        // Both data sources are closed even when building, merging or writing throws.
        firstSource.close()
        secondSource?.close()
      }
    }

    /**
     * Copies raw bytes and truncates the destination first; a null oldPath makes FileInputStream
     * throw. Example: a 2500-byte file is read as 1024, 1024 and 452 bytes, then -1 ends the loop.
     */
    fun copyFile(oldPath: String?, destination: String) {
      FileInputStream(oldPath).use { `in` ->
        FileOutputStream(destination).use { out ->

          val buffer = ByteArray(1024)
          var read = 0
          // The also block stores the count in read before the comparison, so the loop stops at
          // end of stream, where read returns -1.
          while (`in`.read(buffer).also { read = it } > 0) {
            out.write(buffer, 0, read)
          }
        }
      }
    }
  }
}
