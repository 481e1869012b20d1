/*
 * EventTracker sends name() as its event parameter, so renaming a constant changes the reported
 * value.
 */
package rm.com.android.sdk.util;

/**
 * Internal tracking event kinds; the name is what the tracker reports.
 */
public enum TrackingEvent {
    IMPRESSION,
    CLICK,
    VIDEO_EVENT
}
