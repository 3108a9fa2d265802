// Stand-in for the Jitsi Meet SDK's JitsiMeetConferenceOptions (org.jitsi.meet.sdk), which no registry serves: the
// room, server, token, user and flags a meeting starts with, kept in a Bundle so the options travel in an intent.
package org.jitsi.meet.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.URL;

public class JitsiMeetConferenceOptions implements Parcelable {

    private final Bundle bundle;

    private JitsiMeetConferenceOptions(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getRoom() {
        return bundle.getString("room");
    }

    public Bundle asBundle() {
        return new Bundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }

    public static final Creator<JitsiMeetConferenceOptions> CREATOR = new Creator<JitsiMeetConferenceOptions>() {
        @Override
        public JitsiMeetConferenceOptions createFromParcel(Parcel in) {
            return new JitsiMeetConferenceOptions(in.readBundle(JitsiMeetConferenceOptions.class.getClassLoader()));
        }

        @Override
        public JitsiMeetConferenceOptions[] newArray(int size) {
            return new JitsiMeetConferenceOptions[size];
        }
    };

    public static class Builder {
        private final Bundle bundle = new Bundle();
        private final Bundle flags = new Bundle();
        private final Bundle config = new Bundle();

        public Builder setRoom(String room) {
            bundle.putString("room", room);
            return this;
        }

        public Builder setSubject(String subject) {
            config.putString("subject", subject);
            return this;
        }

        public Builder setServerURL(URL serverURL) {
            bundle.putString("serverURL", serverURL == null ? null : serverURL.toString());
            return this;
        }

        public Builder setToken(String token) {
            bundle.putString("token", token);
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            bundle.putBundle("userInfo", userInfo == null ? null : userInfo.asBundle());
            return this;
        }

        public Builder setAudioMuted(boolean muted) {
            config.putBoolean("startWithAudioMuted", muted);
            return this;
        }

        public Builder setVideoMuted(boolean muted) {
            config.putBoolean("startWithVideoMuted", muted);
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            flags.putBoolean(flag, value);
            return this;
        }

        public Builder setConfigOverride(String key, boolean value) {
            config.putBoolean(key, value);
            return this;
        }

        public Builder setConfigOverride(String key, int value) {
            config.putInt(key, value);
            return this;
        }

        public Builder setConfigOverride(String key, String value) {
            config.putString(key, value);
            return this;
        }

        public Builder setConfigOverride(String key, Bundle value) {
            config.putBundle(key, value);
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            Bundle b = new Bundle(bundle);
            b.putBundle("flags", new Bundle(flags));
            b.putBundle("config", new Bundle(config));
            return new JitsiMeetConferenceOptions(b);
        }
    }
}
