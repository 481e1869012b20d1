/*
 * Plain mutable holder with public fields and no checks; any field may be null until it is
 * assigned.
 */
package com.ad.admodule.web.krapoviy.data;

/**
 * An offer's details: url opened on a click, its title, description, big image URL and icon URL.
 */
public class AdvertisementDetails {
    public String url;
    public String title;
    public String description;
    public String imageUrl;
    public String iconUrl;
}
