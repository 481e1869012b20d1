/*
 * Data holder for an ad server response, filled by Gson as VideoAdExampleActivity does and read
 * only through getters. Gson sets the private fields by name, so the JSON keys must match the
 * field names, both at the top level and inside trackingEvents. The default constructors run the
 * field initialisers, so a key left out of the response keeps its default: an empty list, or zero
 * for skipOffset. A key sent as explicit null sets the field to null. The getters return the
 * model's own lists, so a caller that changes one changes the model.
 */
package rm.com.android.sdk.data.model;

import java.util.ArrayList;

/**
 * A video creative as the ad server sends it: the media, the click-through, the skip offset in
 * milliseconds and the VAST-style tracker URLs per event.
 */
public class VideoModel {
    private String creativeId;
    private String videoUrl;
    private String clickThroughUrl;
    /**
     * Zero when the response leaves it out.
     */
    private int skipOffset;
    /**
     * Starts as an empty object, so getTrackingEvents is not null unless the JSON sends null for
     * it.
     */
    private TrackingEvents trackingEvents = new TrackingEvents();

    public String getCreativeId() {
        return creativeId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public int getSkipOffset() {
        return skipOffset;
    }

    public TrackingEvents getTrackingEvents() {
        return trackingEvents;
    }

    /**
     * Tracker URLs by event; an event the server leaves out has none.
     */
    public static class TrackingEvents {
        /**
         * Each list starts empty, so a missing event gives an empty list and no null check is
         * needed.
         */
        private ArrayList<String> creativeView = new ArrayList<>();
        private ArrayList<String> start = new ArrayList<>();
        private ArrayList<String> firstQuartile = new ArrayList<>();
        private ArrayList<String> midpoint = new ArrayList<>();
        private ArrayList<String> thirdQuartile = new ArrayList<>();
        private ArrayList<String> complete = new ArrayList<>();
        private ArrayList<String> mute = new ArrayList<>();
        private ArrayList<String> unmute = new ArrayList<>();
        private ArrayList<String> resume = new ArrayList<>();
        private ArrayList<String> close = new ArrayList<>();
        private ArrayList<String> click = new ArrayList<>();
        private ArrayList<String> impression = new ArrayList<>();
        private ArrayList<String> companionCreativeView = new ArrayList<>();
        private ArrayList<String> error = new ArrayList<>();

        /**
         * The live list, not a copy; the same holds for every getter below.
         */
        public ArrayList<String> getCreativeViewUrls() {
            return creativeView;
        }

        public ArrayList<String> getStartUrls() {
            return start;
        }

        public ArrayList<String> getFirstQuartileUrls() {
            return firstQuartile;
        }

        public ArrayList<String> getMidpointUrls() {
            return midpoint;
        }

        public ArrayList<String> getThirdQuartileUrls() {
            return thirdQuartile;
        }

        public ArrayList<String> getCompleteUrls() {
            return complete;
        }

        public ArrayList<String> getMuteUrls() {
            return mute;
        }

        public ArrayList<String> getUnmuteUrls() {
            return unmute;
        }

        public ArrayList<String> getResumeUrls() {
            return resume;
        }

        public ArrayList<String> getCloseUrls() {
            return close;
        }

        public ArrayList<String> getClickUrls() {
            return click;
        }

        public ArrayList<String> getImpressionUrls() {
            return impression;
        }

        public ArrayList<String> getCompanionCreativeViewUrls() {
            return companionCreativeView;
        }

        public ArrayList<String> getErrorUrls() {
            return error;
        }
    }
}
