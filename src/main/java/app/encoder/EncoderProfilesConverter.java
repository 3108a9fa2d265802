/*
 * Converts a platform EncoderProfiles into CameraX's immutable EncoderProfilesProxy. It copies the
 * default duration and the recommended file format, then rebuilds each audio and video profile as
 * a proxy, keeping list order. An empty source list gives an empty proxy list.
 */
package app.encoder;

import android.media.EncoderProfiles;

import androidx.camera.core.impl.EncoderProfilesProxy;

import java.util.ArrayList;
import java.util.List;

public final class EncoderProfilesConverter {
    public static EncoderProfilesProxy convert(EncoderProfiles encoderProfiles) {
        int defaultDurationSeconds = encoderProfiles.getDefaultDurationSeconds();
        int recommendedFileFormat = encoderProfiles.getRecommendedFileFormat();
        List<EncoderProfiles.AudioProfile> audioProfiles = encoderProfiles.getAudioProfiles();
        ArrayList audioProfileList = new ArrayList();
        for (EncoderProfiles.AudioProfile audioProfile : audioProfiles) {
            audioProfileList.add(EncoderProfilesProxy.AudioProfileProxy.create(audioProfile.getCodec(), audioProfile.getMediaType(), audioProfile.getBitrate(), audioProfile.getSampleRate(), audioProfile.getChannels(), audioProfile.getProfile()));
        }
        List<EncoderProfiles.VideoProfile> videoProfiles = encoderProfiles.getVideoProfiles();
        ArrayList videoProfileList = new ArrayList();
        for (EncoderProfiles.VideoProfile videoProfile : videoProfiles) {
            // The last three arguments set bit depth, chroma subsampling and HDR format to fixed
            // values instead of reading them from the platform profile. As a result, every video
            // proxy built here reports a bit depth of 8, whatever the source profile holds.
            videoProfileList.add(EncoderProfilesProxy.VideoProfileProxy.create(videoProfile.getCodec(), videoProfile.getMediaType(), videoProfile.getBitrate(), videoProfile.getFrameRate(), videoProfile.getWidth(), videoProfile.getHeight(), videoProfile.getProfile(), 8, 0, 0));
        }
        return EncoderProfilesProxy.ImmutableEncoderProfilesProxy.create(defaultDurationSeconds, recommendedFileFormat, audioProfileList, videoProfileList);
    }
}
