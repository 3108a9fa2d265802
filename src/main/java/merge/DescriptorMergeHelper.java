package merge;

import app.log.Logger2;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BaseDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.DecoderConfigDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.ESDescriptor;
import java.io.IOException;
import java.util.List;

/**
 * The track RecordingMergeManager.merge builds: it plays the samples of its source tracks one after
 * the other. The merge fills sourceTracks, the sample description, the samples and their durations.
 */
public class DescriptorMergeHelper extends AbstractTrack {

    public static final Log LOG = new Log();

    public Track[] sourceTracks;
    private SampleDescriptionBox sampleDescriptionBox;
    private List<Sample> samples;
    private long[] sampleDurations;

    public DescriptorMergeHelper(String name) {
        super(name);
    }

    /**
     * Returns des1 when both are ES descriptors that agree in everything but their bit rates and
     * buffer sizes (the average bit rate then becomes the mean, the maximum and the buffer size the
     * larger one); null otherwise.
     */
    public static ESDescriptor mergeDescriptors(BaseDescriptor des1, BaseDescriptor des2) {
        if (!(des1 instanceof ESDescriptor) || !(des2 instanceof ESDescriptor)) {
            LOG.error("I can only merge ESDescriptors");
            return null;
        }
        ESDescriptor esds1 = (ESDescriptor) des1;
        ESDescriptor esds2 = (ESDescriptor) des2;
        if (esds1.getURLFlag() != esds2.getURLFlag()
                || esds1.getURLLength() != esds2.getURLLength()
                || esds1.getDependsOnEsId() != esds2.getDependsOnEsId()
                || esds1.getEsId() != esds2.getEsId()
                || esds1.getoCREsId() != esds2.getoCREsId()
                || esds1.getoCRstreamFlag() != esds2.getoCRstreamFlag()
                || esds1.getRemoteODFlag() != esds2.getRemoteODFlag()
                || esds1.getStreamDependenceFlag() != esds2.getStreamDependenceFlag()
                || esds1.getStreamPriority() != esds2.getStreamPriority()
                || !equal(esds1.getURLString(), esds2.getURLString())) {
            return null;
        }
        DecoderConfigDescriptor dcd1 = esds1.getDecoderConfigDescriptor();
        DecoderConfigDescriptor dcd2 = esds2.getDecoderConfigDescriptor();
        if (!equal(dcd1, dcd2)) {
            if (dcd1 == null || dcd2 == null) {
                return null;
            }
            if (!equal(dcd1.getAudioSpecificInfo(), dcd2.getAudioSpecificInfo())
                    || !equal(dcd1.getDecoderSpecificInfo(), dcd2.getDecoderSpecificInfo())
                    || !equal(dcd1.getProfileLevelIndicationDescriptors(), dcd2.getProfileLevelIndicationDescriptors())
                    || dcd1.getObjectTypeIndication() != dcd2.getObjectTypeIndication()
                    || dcd1.getStreamType() != dcd2.getStreamType()
                    || dcd1.getUpStream() != dcd2.getUpStream()) {
                return null;
            }
            if (dcd1.getAvgBitRate() != dcd2.getAvgBitRate()) {
                dcd1.setAvgBitRate((dcd1.getAvgBitRate() + dcd2.getAvgBitRate()) / 2);
            }
            if (dcd1.getMaxBitRate() != dcd2.getMaxBitRate()) {
                dcd1.setMaxBitRate(Math.max(dcd1.getMaxBitRate(), dcd2.getMaxBitRate()));
            }
            if (dcd1.getBufferSizeDB() != dcd2.getBufferSizeDB()) {
                dcd1.setBufferSizeDB(Math.max(dcd1.getBufferSizeDB(), dcd2.getBufferSizeDB()));
            }
        }
        if (!equal(esds1.getOtherDescriptors(), esds2.getOtherDescriptors())
                || !equal(esds1.getSlConfigDescriptor(), esds2.getSlConfigDescriptor())) {
            return null;
        }
        return esds1;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public SampleDescriptionBox getSampleDescriptionBox() {
        return sampleDescriptionBox;
    }

    public void setSampleDescriptionBox(SampleDescriptionBox sampleDescriptionBox) {
        this.sampleDescriptionBox = sampleDescriptionBox;
    }

    public List<Sample> getSamples() {
        return samples;
    }

    public void setSamples(List<Sample> samples) {
        this.samples = samples;
    }

    public long[] getSampleDurations() {
        return sampleDurations;
    }

    public void setSampleDurations(long[] sampleDurations) {
        this.sampleDurations = sampleDurations;
    }

    public TrackMetaData getTrackMetaData() {
        return sourceTracks[0].getTrackMetaData();
    }

    public String getHandler() {
        return sourceTracks[0].getHandler();
    }

    public void close() throws IOException {
        for (Track track : sourceTracks) {
            track.close();
        }
    }

    /** Writes the merge's messages to the app log under this class's name. */
    public static final class Log {
        private static final String TAG = "DescriptorMergeHelper";

        public void warn(String message) {
            Logger2.warn(TAG, message);
        }

        public void error(String message) {
            Logger2.error(TAG, message);
        }
    }
}
