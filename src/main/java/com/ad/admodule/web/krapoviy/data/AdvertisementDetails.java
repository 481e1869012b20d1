package com.ad.admodule.web.krapoviy.data;

/**
 * An offer's details: url opened on a click, d the title, e the description, f the big image URL
 * and g the icon URL.
 */
public class AdvertisementDetails {
    public String url;
    public String d;
    public String e;
    public String f;
    public String g;
}
