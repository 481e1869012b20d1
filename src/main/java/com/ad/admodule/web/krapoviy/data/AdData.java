/*
 * Parcelable node of the ad-list tree: an entry may hold nested entries in ads, and these are
 * parceled recursively through the same CREATOR. The field order in writeToParcel must match the
 * read order in the Parcel constructor exactly, or every later field is misread.
 */
package com.ad.admodule.web.krapoviy.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the ad list: a placement key (AdPlacement.fromKey) and its value, the network's ad
 * unit id. An offer also has its ad set and its own ads.
 */
public class AdData implements Parcelable {

    public final String key;

    public final String value;

    public final AdSet adSet;
    public final List<AdData> ads;

    public AdData(String key, String value) {
        // The short form gives no ad set and an empty, modifiable child list.
        this(key, value, null, new ArrayList<AdData>());
    }

    public AdData(String key, String value, AdSet adSet, List<AdData> ads) {
        this.key = key;
        this.value = value;
        this.adSet = adSet;
        this.ads = ads;
    }

    /**
     * Reads fields in the order they were written: key, value, a 1/0 flag, the ad set id only when
     * the flag is 1, then the child list. An entry with ad set id x and two children parcels as
     * key, value, 1, x, then a list of 2.
     */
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
        // The flag lets a null ad set round-trip. Without it, the reader could not tell whether an
        // id string follows.
        dest.writeInt(adSet != null ? 1 : 0);
        if (adSet != null) {
            dest.writeString(adSet.id);
        }
        // writeTypedList writes a null list as -1, and createTypedArrayList reads that back as
        // null.
        dest.writeTypedList(ads);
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
