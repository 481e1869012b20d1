package com.ad.admodule.web.krapoviy.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the ad list: a placement key (AdPlacement.fromKey) and its value, the network's ad
 * unit id. The callers read the same data under several names, joined here: key, type and e are
 * the key; value, adId and f are the value. An offer also has its ad set and, in b, its own ads.
 */
public class AdData implements Parcelable {

    public final String key;
    public final String type;
    public final String e;

    public final String value;
    public final String adId;
    public final String f;

    public final AdSet adSet;
    public final List<AdData> b;

    public AdData(String key, String value) {
        this(key, value, null, new ArrayList<AdData>());
    }

    public AdData(String key, String value, AdSet adSet, List<AdData> ads) {
        this.key = key;
        this.type = key;
        this.e = key;
        this.value = value;
        this.adId = value;
        this.f = value;
        this.adSet = adSet;
        this.b = ads;
    }

    protected AdData(Parcel in) {
        this(in.readString(), in.readString(), in.readInt() == 1 ? new AdSet(in.readString()) : null,
                in.createTypedArrayList(CREATOR));
    }

    public static class AdSet {
        public final String id;

        public AdSet(String id) {
            this.id = id;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeInt(adSet != null ? 1 : 0);
        if (adSet != null) {
            dest.writeString(adSet.id);
        }
        dest.writeTypedList(b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdData> CREATOR = new Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel in) {
            return new AdData(in);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };
}
