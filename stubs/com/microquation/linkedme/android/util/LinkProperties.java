/*
 * Stand-in for the LinkedME deep-link SDK, which no registry serves: what a deep link carries
 * (an intent extra "lmLinkProperties" for the handle activity). The link LinkedME last resolved
 * (see LinkedME) is the referred one; null before any.
 */
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class LinkProperties implements Parcelable {
    private String channel;
    private String lmLink;
    private String h5Url;
    private boolean lmNewUser;
    private HashMap<String, String> controlParams = new HashMap<>();

    private static volatile LinkProperties referred;

    public LinkProperties() {
    }

    /** As LinkedME resolves a link: its channel and control params. */
    public LinkProperties(String channel, String lmLink, HashMap<String, String> controlParams) {
        this.channel = channel;
        this.lmLink = lmLink;
        this.h5Url = "";
        this.controlParams = controlParams;
    }

    public static void setReferred(LinkProperties properties) {
        referred = properties;
    }

    protected LinkProperties(Parcel in) {
        channel = in.readString();
        lmLink = in.readString();
        h5Url = in.readString();
        lmNewUser = in.readInt() != 0;
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            controlParams.put(in.readString(), in.readString());
        }
    }

    public static LinkProperties getReferredLinkProperties() {
        return referred;
    }

    public String getChannel() {
        return channel;
    }

    public String getLMLink() {
        return lmLink;
    }

    public String getH5Url() {
        return h5Url;
    }

    public boolean isLMNewUser() {
        return lmNewUser;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeString(lmLink);
        dest.writeString(h5Url);
        dest.writeInt(lmNewUser ? 1 : 0);
        dest.writeInt(controlParams.size());
        for (String key : controlParams.keySet()) {
            dest.writeString(key);
            dest.writeString(controlParams.get(key));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };

    @Override
    public String toString() {
        return "LinkProperties{channel=" + channel + ", lmLink=" + lmLink + ", h5Url=" + h5Url
                + ", lmNewUser=" + lmNewUser + ", controlParams=" + controlParams + "}";
    }
}
