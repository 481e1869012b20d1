/*
 * Turns one ad response JSON object into a serializable set of layout, close-button, media and
 * tracking settings. The static parse reads the required top-level keys, optional top-level keys
 * with defaults, an optional htmlResourceUrls array and an optional video object into locals. It
 * then pushes those values through the setters into a new instance. A JSONException from a
 * required key makes it log and return null instead. Tracker URL arrays pass through
 * parseStringArray, and the filled instance is read through plain getters and through alias
 * getters that return the same fields under other names.
 */
package com.apptracker.android.module;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.core.AppLog;
import app.core.ConfigStrings;
import app.core.CryptoUtil;
import app.core.UrlTriple;
import app.core.XorStringDecoderE;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mutable holder that parse fills through setters. As a Serializable class, all of its fields
 * except the transient htmlResourceUrls take part in Java serialization, so a deserialized copy
 * always has htmlResourceUrls set to null.
 */
public class InterstitialConfig implements Serializable {
    private ArrayList<String> skipUrls;
    /**
     * parse stores 2592000 here when the JSON omits appDetectedTime.
     */
    private int appDetectedTime;
    /**
     * parse does not read this from the JSON; it is true only when the video object supplied a
     * mediaUrl.
     */
    private boolean hasMedia;
    private String appDetectedTrackingUrl;
    private ArrayList<String> mediaEndUrls;
    private ArrayList<String> resumeUrls;
    /**
     * Filled from ConfigStrings.getBaseKey() at parse time rather than from the JSON; getAdName
     * returns the same value.
     */
    private String sessionId;
    private boolean keepAspectRatio;
    private int contentHeight;
    /**
     * parse always sets this to 0; only a later setTtl call changes it.
     */
    private long ttl;
    private String overlayHtml;
    private ArrayList<String> fullscreenUrls;
    /**
     * parse always stores null here, since no JSON key feeds it.
     */
    private String clickOpenUrl;
    private ArrayList<String> closeTrackingUrls;
    private String marketplaceAppId;
    private ArrayList<String> unmuteUrls;
    private int orientation;
    private int positionX;
    private int videoCache;
    private int contentWidth;
    private String endingHtml;
    private String mediaUrl;
    private int positionY;
    private ArrayList<String> progress75Urls;
    private String backgroundHtml;
    private boolean fullScreen;
    private ArrayList<String> progress25Urls;
    private boolean autoPlay;
    private int closePosition;
    private long mediaExpiry;
    private ArrayList<String> exitFullscreenUrls;
    private boolean appDetectedOpen;
    /**
     * Being transient, this list is skipped by serialization and comes back null after
     * deserialization, even if parse filled it.
     */
    private transient List<UrlTriple<URL, String, String>> htmlResourceUrls;
    private ArrayList<String> replayUrls;
    private ArrayList<String> startUrls;
    private String html;
    private ArrayList<String> acceptInvitationUrls;
    private String invitationHtml;
    private int closeDelay;
    private String resourceUrl;
    private ArrayList<String> pauseUrls;
    private int closeSize;
    private ArrayList<String> muteUrls;
    private int allowSkip;
    private ArrayList<String> clickTrackingUrls;
    private String startingHtml;
    private int allowRewardNotifier;
    private boolean displayOnComplete = false;
    /**
     * Holds either the video object's mediaId or a hex digest of mediaUrl; it is null when neither
     * is present.
     */
    private String mediaId;
    private ArrayList<String> progress50Urls;
    private int rewardNotifierPercent;
    private float maskAlpha;
    /**
     * Unlike the ArrayList tracker fields, this stays null when the JSON has no impressionUrls
     * key, because parse calls parseStringArray only when the key exists.
     */
    private List<String> impressionUrls;

    private boolean clickOpenNative = false;
    /**
     * 3*24*60*60 gives 259200, the same number parse falls back to when expiry is missing or
     * unreadable; an instance built with new keeps it until setExpiry runs.
     */
    private long expiry = 3 * 24 * 60 * 60L;

    /**
     * Returns null for a null object, or when a required key (positionX, positionY,
     * closeTrackingUrls, clickTrackingUrls, fullScreen) is missing or of the wrong type, since
     * those reads throw a JSONException that the outer catch turns into null. Optional keys are
     * guarded by has() with defaults. Expiry, maskAlpha, each html resource entry and each array
     * item have their own catch, so one bad value drops only that value.
     */
    public static InterstitialConfig parse(JSONObject object) {
        InterstitialConfig interstitialConfig;
        if (object == null) {
            AppLog.errorWithTag("", XorStringDecoderE.decode(""));
            return null;
        } else {
            // Any exception from getLong, whether from a missing key or a non-numeric value, keeps
            // 259200. This read sits outside the main try, so it can never cause a null result.
            long expiry = 259200L;
            try {
                expiry = object.getLong("expiry");
            } catch (Exception e) {
                // Use default if parsing fails
            }

            try {
                // A missing html key gives an empty string, not null, and that value later becomes
                // getHtml, getInitialUrl and getVideoPath.
                String html = object.has("html") ? (String) object.get("html") : "";
                int contentWidth = object.has("") ? object.getInt("") : 0;
                int contentHeight = object.has("") ? object.getInt("") : 0;
                // Only the exact value 1 counts as true: 0, 2 or any other number gives false, and
                // a missing key gives false without calling getInt. The clickOpenNative and
                // appDetectedOpen flags below follow the same rule.
                boolean displayOnMediaComplete = object.has("displayOnComplete") && object.getInt("displayOnComplete") == 1;
                int orientation = object.has("orientation") ? object.getInt("orientation") : 0;
                // There is no has() guard on this read or on the next four, so each key is
                // required. If one is missing, getInt or getJSONArray throws a JSONException and
                // parse returns null.
                int positionX = object.getInt("positionX");
                int positionY = object.getInt("positionY");
                JSONArray closeTrackingUrls = object.getJSONArray("closeTrackingUrls");
                JSONArray clickTrackingUrls = object.getJSONArray("clickTrackingUrls");
                boolean fullScreen = object.getInt("fullScreen") == 1;
                // The value 0.5 is kept when maskAlpha is absent or Float.parseFloat rejects the
                // text; for example, "abc" keeps 0.5, while "0.8" gives 0.8f.
                float maskAlpha = 0.5F;

                try {
                    maskAlpha = Float.parseFloat(object.getString("maskAlpha"));
                } catch (Exception e) {
                    // Use default if parsing fails
                }

                String resourceUrl = object.has("resourceUrl") ? object.getString("resourceUrl") : null;
                boolean clickOpenNative = object.has("clickOpenNative") && object.getInt("clickOpenNative") == 1;
                int closeDelay = object.has("closeDelay") ? object.getInt("closeDelay") : 0;
                int closePosition = object.has("closePosition") ? object.getInt("closePosition") : 0;
                // closeSize falls back to 30, while closeDelay and closePosition fall back to 0.
                int closeSize = object.has("closeSize") ? object.getInt("closeSize") : 30;
                String marketplaceAppId = object.has("marketplaceAppId") ? object.getString("marketplaceAppId") : null;
                // This falls back to an empty string rather than null, unlike marketplaceAppId and
                // resourceUrl just above.
                String appDetectedTrackingUrl = "";
                if (object.has("appDetectedTrackingUrl")) {
                    appDetectedTrackingUrl = object.getString("appDetectedTrackingUrl");
                }

                boolean appDetectedOpen = object.has("appDetectedOpen") && object.getInt("appDetectedOpen") == 1;
                int appDetectedTime = 2592000;
                if (object.has("appDetectedTime")) {
                    appDetectedTime = object.getInt("appDetectedTime");
                }

                // Stays null when the key is absent. When the array exists it becomes a list,
                // which is empty if no entry is accepted, so callers of getHtmlResourceUrls must
                // handle both null and empty.
                List<UrlTriple<URL, String, String>> htmlResourceUrls = null;
                if (object.has("htmlResourceUrls")) {
                    JSONArray htmlResourceUrlsArray = object.getJSONArray("htmlResourceUrls");
                    htmlResourceUrls = new ArrayList();

                    for (int i = 0; i < htmlResourceUrlsArray.length(); ++i) {
                        JSONObject htmlResourceUrlObj = htmlResourceUrlsArray.getJSONObject(i);

                        // Each entry has its own try, so a malformed URL (MalformedURLException
                        // from new URL) or a missing field drops only that entry and the loop goes
                        // on to the next one.
                        try {
                            String htmlResourceType = XorStringDecoderE.decode("");
                            // Both branches build the same kind of triple and differ only in which
                            // value of the entry's type field they accept. An entry matching
                            // neither is left out without any error.
                            if (htmlResourceType.equals(htmlResourceUrlObj.getString(XorStringDecoderE.decode("")))) {
                                URL url = new URL(htmlResourceUrlObj.getString(XorStringDecoderE.decode("")));
                                String type = htmlResourceUrlObj.getString(XorStringDecoderE.decode(""));
                                String key = htmlResourceUrlObj.getString(XorStringDecoderE.decode(""));
                                htmlResourceUrls.add(new UrlTriple(url, type, key));
                            } else if (XorStringDecoderE.decode("").equals(htmlResourceUrlObj.getString(XorStringDecoderE.decode("")))) {
                                URL url = new URL(htmlResourceUrlObj.getString(XorStringDecoderE.decode("")));
                                String type = htmlResourceUrlObj.getString(XorStringDecoderE.decode(""));
                                String key = htmlResourceUrlObj.getString(XorStringDecoderE.decode(""));
                                htmlResourceUrls.add(new UrlTriple(url, type, key));
                            }
                        } catch (Exception e) {
                            // Skip invalid html resource entries
                        }
                    }
                }

                // Null when the key is absent, which differs from the tracker arrays below: those
                // reach parseStringArray even when null and so become empty lists.
                List<String> impressionUrls = null;
                if (object.has("impressionUrls")) {
                    impressionUrls = parseStringArray(object.getJSONArray("impressionUrls"));
                }

                int allowRewardNotifier = 0;
                if (object.has("allowRewardNotifier")) {
                    allowRewardNotifier = object.getInt("allowRewardNotifier");
                }

                // These locals hold the video defaults. Without a video object they reach the
                // setters unchanged, so videoCache is 2, autoPlay and keepAspectRatio are true and
                // rewardNotifierPercent is 100.
                int cacheStrategy = 2;
                String mediaUrl = null;
                int allowSkip = 0;
                boolean autoPlay = true;
                boolean keepAspectRatio = true;
                String backgroundHtml = null;
                String startingHtml = null;
                String overlayHtml = null;
                String endingHtml = null;
                String invitationHtml = null;
                JSONArray skipUrls = null;
                JSONArray endUrls = null;
                JSONArray replayUrls = null;
                JSONArray muteUrls = null;
                JSONArray unmuteUrls = null;
                JSONArray pauseUrls = null;
                JSONArray resumeUrls = null;
                JSONArray progress25Urls = null;
                JSONArray progress50Urls = null;
                JSONArray progress75Urls = null;
                JSONArray fullscreenUrls = null;
                JSONArray exitFullscreenUrls = null;
                JSONArray acceptInvitationUrls = null;
                int rewardNotifierPercent = 100;
                String mediaId = null;
                JSONArray startUrls = null;
                long mediaExpiry = 0L;

                // Check for media configuration
                boolean hasMediaConfig = object.has("video");

                if (hasMediaConfig) {
                    JSONObject videoObject = object.getJSONObject("video");

                    if (videoObject.has("cache")) {
                        cacheStrategy = videoObject.getInt("cache");
                    }

                    if (videoObject.has("allowSkip")) {
                        allowSkip = videoObject.getInt("allowSkip");
                    }

                    // An absent key gives true, and a present key gives true only for 1, so
                    // autoPlay 0 turns playback off; keepAspectRatio below uses the same rule.
                    autoPlay = !videoObject.has("autoPlay")
                            || videoObject.getInt("autoPlay") == 1;

                    keepAspectRatio = !videoObject.has("keepAspectRatio")
                            || videoObject.getInt("keepAspectRatio") == 1;

                    if (videoObject.has("mediaStartUrls")) {
                        startUrls = videoObject.getJSONArray("mediaStartUrls");
                    }

                    if (videoObject.has("mediaEndUrls")) {
                        endUrls = videoObject.getJSONArray("mediaEndUrls");
                    }

                    if (videoObject.has("mediaSkipUrls")) {
                        skipUrls = videoObject.getJSONArray("mediaSkipUrls");
                    }

                    if (videoObject.has("mediaReplayUrls")) {
                        replayUrls = videoObject.getJSONArray("mediaReplayUrls");
                    }

                    if (videoObject.has("mediaUrl")) {
                        mediaUrl = videoObject.getString("mediaUrl");
                    }

                    if (videoObject.has("backgroundHtml")) {
                        backgroundHtml = videoObject.getString("backgroundHtml");
                    }

                    if (videoObject.has("startingHtml")) {
                        startingHtml = videoObject.getString("startingHtml");
                    }

                    if (videoObject.has("overlayHtml")) {
                        overlayHtml = videoObject.getString("overlayHtml");
                    }

                    if (videoObject.has("endingHtml")) {
                        endingHtml = videoObject.getString("endingHtml");
                    }

                    if (videoObject.has("invitationHtml")) {
                        invitationHtml = videoObject.getString("invitationHtml");
                    }

                    if (videoObject.has("mediaProgress25Urls")) {
                        progress25Urls = videoObject.getJSONArray("mediaProgress25Urls");
                    }

                    if (videoObject.has("mediaProgress50Urls")) {
                        progress50Urls = videoObject.getJSONArray("mediaProgress50Urls");
                    }

                    if (videoObject.has("mediaProgress75Urls")) {
                        progress75Urls = videoObject.getJSONArray("mediaProgress75Urls");
                    }

                    if (videoObject.has("rewardNotifierPercent")) {
                        rewardNotifierPercent = videoObject.getInt("rewardNotifierPercent");
                    }

                    if (videoObject.has("mediaMuteUrls")) {
                        muteUrls = videoObject.getJSONArray("mediaMuteUrls");
                    }

                    if (videoObject.has("mediaUnmuteUrls")) {
                        unmuteUrls = videoObject.getJSONArray("mediaUnmuteUrls");
                    }

                    if (videoObject.has("mediaPauseUrls")) {
                        pauseUrls = videoObject.getJSONArray("mediaPauseUrls");
                    }

                    if (videoObject.has("mediaResumeUrls")) {
                        resumeUrls = videoObject.getJSONArray("mediaResumeUrls");
                    }

                    if (videoObject.has("mediaFullscreenUrls")) {
                        fullscreenUrls = videoObject.getJSONArray("mediaFullscreenUrls");
                    }

                    if (videoObject.has("mediaExitFullscreenUrls")) {
                        exitFullscreenUrls = videoObject.getJSONArray("mediaExitFullscreenUrls");
                    }

                    if (videoObject.has("mediaAcceptInvitationUrls")) {
                        acceptInvitationUrls = videoObject.getJSONArray("mediaAcceptInvitationUrls");
                    }

                    // An explicit mediaId wins. Otherwise the id is CryptoUtil.digestHex over
                    // mediaUrl.getBytes(), which uses the platform default charset, so the same
                    // URL gives the same id on the same platform. With neither present, mediaId
                    // stays null.
                    if (videoObject.has("mediaId")) {
                        mediaId = videoObject.getString("mediaId");
                    } else if (mediaUrl != null) {
                        mediaId = CryptoUtil.digestHex(mediaUrl.getBytes());
                    }

                    // Read with getInt and widened to long for mediaExpiry; when the key is absent
                    // the value stays 0.
                    if (videoObject.has("mediaExpiry")) {
                        mediaExpiry = videoObject.getInt("mediaExpiry");
                    }

                    // String concatenation prints an absent progress array as null in this debug
                    // line.
                    AppLog.debugChunked("",
                            XorStringDecoderE.decode("") + progress25Urls
                                    + XorStringDecoderE.decode("") + progress50Urls
                                    + XorStringDecoderE.decode("") + progress75Urls);
                }

                // A video object without mediaUrl still fills the other video fields, but hasMedia
                // stays false and getDownloadUrl returns null.
                boolean hasMedia = mediaUrl != null;

                interstitialConfig = new InterstitialConfig();
                interstitialConfig.setContentWidth(contentWidth);
                interstitialConfig.setContentHeight(contentHeight);
                interstitialConfig.setFullScreen(fullScreen);
                interstitialConfig.setPositionX(positionX);
                interstitialConfig.setPositionY(positionY);
                interstitialConfig.setMaskAlpha(maskAlpha);
                interstitialConfig.setCloseTrackingUrls(parseStringArray(closeTrackingUrls));
                interstitialConfig.setClickTrackingUrls(parseStringArray(clickTrackingUrls));
                interstitialConfig.setHtml(html);
                interstitialConfig.setHasMedia(hasMedia);
                interstitialConfig.setVideoCache(cacheStrategy);
                interstitialConfig.setExpiry(expiry);
                interstitialConfig.setAllowSkip(allowSkip);
                interstitialConfig.setAutoPlay(autoPlay);
                interstitialConfig.setKeepAspectRatio(keepAspectRatio);
                interstitialConfig.setOrientation(orientation);
                interstitialConfig.setMediaUrl(mediaUrl);
                // clickOpenUrl is fixed at null here and ttl at 0 a few lines below; nothing in
                // the JSON sets either of them.
                interstitialConfig.setClickOpenUrl(null);
                interstitialConfig.setBackgroundHtml(backgroundHtml);
                interstitialConfig.setStartingHtml(startingHtml);
                interstitialConfig.setOverlayHtml(overlayHtml);
                interstitialConfig.setEndingHtml(endingHtml);
                interstitialConfig.setInvitationHtml(invitationHtml);
                interstitialConfig.setTtl(0L);
                // parseStringArray turns each null array from an absent key into an empty list, so
                // each tracker list set from here to the progress lists is non-null on a parsed
                // instance.
                interstitialConfig.setStartUrls(parseStringArray(startUrls));
                interstitialConfig.setMediaEndUrls(parseStringArray(endUrls));
                interstitialConfig.setSkipUrls(parseStringArray(skipUrls));
                interstitialConfig.setReplayUrls(parseStringArray(replayUrls));
                interstitialConfig.setMuteUrls(parseStringArray(muteUrls));
                interstitialConfig.setUnmuteUrls(parseStringArray(unmuteUrls));
                interstitialConfig.setPauseUrls(parseStringArray(pauseUrls));
                interstitialConfig.setResumeUrls(parseStringArray(resumeUrls));
                interstitialConfig.setFullscreenUrls(parseStringArray(fullscreenUrls));
                interstitialConfig.setExitFullscreenUrls(parseStringArray(exitFullscreenUrls));
                interstitialConfig.setAcceptInvitationUrls(parseStringArray(acceptInvitationUrls));
                interstitialConfig.setProgress25Urls(parseStringArray(progress25Urls));
                interstitialConfig.setProgress50Urls(parseStringArray(progress50Urls));
                interstitialConfig.setProgress75Urls(parseStringArray(progress75Urls));
                interstitialConfig.setRewardNotifierPercent(rewardNotifierPercent);
                interstitialConfig.setMediaId(mediaId);
                interstitialConfig.setMediaExpiry(mediaExpiry);
                interstitialConfig.setDisplayOnComplete(displayOnMediaComplete);
                interstitialConfig.setMarketplaceAppId(marketplaceAppId);
                interstitialConfig.setClickOpenNative(clickOpenNative);
                interstitialConfig.setResourceUrl(resourceUrl);
                interstitialConfig.setCloseDelay(closeDelay);
                interstitialConfig.setClosePosition(closePosition);
                interstitialConfig.setCloseSize(closeSize);
                interstitialConfig.setAppDetectedOpen(appDetectedOpen);
                interstitialConfig.setAppDetectedTime(appDetectedTime);
                interstitialConfig.setAppDetectedTrackingUrl(appDetectedTrackingUrl);
                interstitialConfig.setHtmlResourceUrls(htmlResourceUrls);
                interstitialConfig.setImpressionUrls(impressionUrls);
                // The session id comes from this call at parse time, not from the response.
                String baseKey = ConfigStrings.getBaseKey();
                interstitialConfig.setSessionId(baseKey);
                interstitialConfig.setAllowRewardNotifier(allowRewardNotifier);
            } catch (JSONException e) {
                AppLog.errorWithTag("",
                        XorStringDecoderE.decode("") + e);
                return null;
            }
        }

        return interstitialConfig;
    }

    public String getClickOpenUrl() {
        return this.clickOpenUrl;
    }

    public ArrayList<String> getMuteUrls() {
        return this.muteUrls;
    }

    public ArrayList<String> getPauseUrls() {
        return this.pauseUrls;
    }

    public ArrayList<String> getProgress25Urls() {
        return this.progress25Urls;
    }

    public ArrayList<String> getProgress50Urls() {
        return this.progress50Urls;
    }

    public ArrayList<String> getProgress75Urls() {
        return this.progress75Urls;
    }

    public ArrayList<String> getReplayUrls() {
        return this.replayUrls;
    }

    public ArrayList<String> getResumeUrls() {
        return this.resumeUrls;
    }

    public ArrayList<String> getSkipUrls() {
        return this.skipUrls;
    }

    public ArrayList<String> getStartUrls() {
        return this.startUrls;
    }

    public ArrayList<String> getUnmuteUrls() {
        return this.unmuteUrls;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public String getOverlayHtml() {
        return this.overlayHtml;
    }

    public int getPositionX() {
        return this.positionX;
    }

    public int getPositionY() {
        return this.positionY;
    }

    public String getResourceUrl() {
        return this.resourceUrl;
    }

    public int getRewardNotifierPercent() {
        return this.rewardNotifierPercent;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getStartingHtml() {
        return this.startingHtml;
    }

    /**
     * Always 0 for an instance from parse, since parse calls setTtl(0L).
     */
    public long getTtl() {
        return this.ttl;
    }

    public int getContentHeight() {
        return this.contentHeight;
    }

    public boolean isAppDetectedOpen() {
        return this.appDetectedOpen;
    }

    public boolean isAutoPlay() {
        return this.autoPlay;
    }

    public boolean isDisplayOnComplete() {
        return this.displayOnComplete;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public boolean isKeepAspectRatio() {
        return this.keepAspectRatio;
    }

    public void setCloseTrackingUrls(ArrayList<String> closeTrackingUrls) {
        this.closeTrackingUrls = closeTrackingUrls;
    }

    public boolean isClickOpenNative() {
        return this.clickOpenNative;
    }

    public void setBackgroundHtml(String backgroundHtml) {
        this.backgroundHtml = backgroundHtml;
    }

    /**
     * Mirrors whether mediaUrl was non-null at parse time; later calls to setMediaUrl do not
     * update it.
     */
    public boolean isHasMedia() {
        return this.hasMedia;
    }

    public void setFullScreen(boolean b) {
        this.fullScreen = b;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public int getVideoCache() {
        return this.videoCache;
    }

    public long getExpiry() {
        return this.expiry;
    }

    public ArrayList<String> getClickTrackingUrls() {
        return this.clickTrackingUrls;
    }

    public void setClickOpenUrl(String clickOpenUrl) {
        this.clickOpenUrl = clickOpenUrl;
    }

    public void setPositionX(int n) {
        this.positionX = n;
    }

    public void setPositionY(int n) {
        this.positionY = n;
    }

    public ArrayList<String> getCloseTrackingUrls() {
        return this.closeTrackingUrls;
    }

    public void setContentHeight(int n) {
        this.contentHeight = n;
    }

    public int getContentWidth() {
        return this.contentWidth;
    }

    public String getHtml() {
        return this.html;
    }

    public void setUnmuteUrls(ArrayList<String> unmuteUrls) {
        this.unmuteUrls = unmuteUrls;
    }

    public List<String> getImpressionUrls() {
        return this.impressionUrls;
    }

    public String getInvitationHtml() {
        return this.invitationHtml;
    }

    public String getMarketplaceAppId() {
        return this.marketplaceAppId;
    }

    public float getMaskAlpha() {
        return this.maskAlpha;
    }

    /**
     * Calls toString() directly on the progress, mute, unmute, fullscreen, exitFullscreen,
     * acceptInvitation, pause and resume lists, so those lists must be non-null. parse ensures
     * this through parseStringArray, but a setter given null would make this method throw
     * NullPointerException.
     */
    @Override
    public String toString() {
        return XorStringDecoderE.decode("") + this.contentHeight + XorStringDecoderE.decode("") + this.contentWidth + XorStringDecoderE.decode("") + this.positionX + XorStringDecoderE.decode("") + this.positionY + XorStringDecoderE.decode("") + this.fullScreen + XorStringDecoderE.decode("") + this.maskAlpha + XorStringDecoderE.decode("") + this.expiry + XorStringDecoderE.decode("") + this.closeTrackingUrls + XorStringDecoderE.decode("") + this.clickTrackingUrls + XorStringDecoderE.decode("") + this.expiry + XorStringDecoderE.decode("") + this.ttl + XorStringDecoderE.decode("") + this.html + XorStringDecoderE.decode("") + this.progress25Urls.toString() + XorStringDecoderE.decode("") + this.progress50Urls.toString() + XorStringDecoderE.decode("") + this.progress75Urls.toString() + XorStringDecoderE.decode("") + this.muteUrls.toString() + XorStringDecoderE.decode("") + this.unmuteUrls.toString() + XorStringDecoderE.decode("") + this.fullscreenUrls.toString() + XorStringDecoderE.decode("") + this.exitFullscreenUrls.toString() + XorStringDecoderE.decode("") + this.acceptInvitationUrls.toString() + XorStringDecoderE.decode("") + this.pauseUrls.toString() + XorStringDecoderE.decode("") + this.resumeUrls.toString();
    }

    public ArrayList<String> getAcceptInvitationUrls() {
        return this.acceptInvitationUrls;
    }

    public ArrayList<String> getMediaEndUrls() {
        return this.mediaEndUrls;
    }

    public ArrayList<String> getExitFullscreenUrls() {
        return this.exitFullscreenUrls;
    }

    /**
     * 0 unless the video object carried mediaExpiry.
     */
    public long getMediaExpiry() {
        return this.mediaExpiry;
    }

    public ArrayList<String> getFullscreenUrls() {
        return this.fullscreenUrls;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public void setAllowSkip(int allowSkip) {
        this.allowSkip = allowSkip;
    }

    /**
     * The only way ttl becomes non-zero, since parse always passes 0.
     */
    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public void setVideoCache(int videoCache) {
        this.videoCache = videoCache;
    }

    public void setExitFullscreenUrls(ArrayList<String> exitFullscreenUrls) {
        this.exitFullscreenUrls = exitFullscreenUrls;
    }

    public void setFullscreenUrls(ArrayList<String> fullscreenUrls) {
        this.fullscreenUrls = fullscreenUrls;
    }

    public void setHasMedia(boolean hasMedia) {
        this.hasMedia = hasMedia;
    }

    public void setContentWidth(int n) {
        this.contentWidth = n;
    }

    public void setProgress25Urls(ArrayList<String> progress25Urls) {
        this.progress25Urls = progress25Urls;
    }

    public void setProgress50Urls(ArrayList<String> progress50Urls) {
        this.progress50Urls = progress50Urls;
    }

    public void setProgress75Urls(ArrayList<String> progress75Urls) {
        this.progress75Urls = progress75Urls;
    }

    public void setReplayUrls(ArrayList<String> replayUrls) {
        this.replayUrls = replayUrls;
    }

    public String getEndingHtml() {
        return this.endingHtml;
    }

    public void setSkipUrls(ArrayList<String> skipUrls) {
        this.skipUrls = skipUrls;
    }

    public void setStartUrls(ArrayList<String> startUrls) {
        this.startUrls = startUrls;
    }

    /**
     * Can return null, either because the key was absent at parse time or because the instance was
     * deserialized, since the field is transient.
     */
    public List<UrlTriple<URL, String, String>> getHtmlResourceUrls() {
        return this.htmlResourceUrls;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDisplayOnComplete(boolean displayOnComplete) {
        this.displayOnComplete = displayOnComplete;
    }

    public void setMediaEndUrls(ArrayList<String> mediaEndUrls) {
        this.mediaEndUrls = mediaEndUrls;
    }

    public String getBackgroundHtml() {
        return this.backgroundHtml;
    }

    public void setInvitationHtml(String invitationHtml) {
        this.invitationHtml = invitationHtml;
    }

    public void setMuteUrls(ArrayList<String> muteUrls) {
        this.muteUrls = muteUrls;
    }

    public void setPauseUrls(ArrayList<String> pauseUrls) {
        this.pauseUrls = pauseUrls;
    }

    public void setOrientation(int n) {
        this.orientation = n;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setOverlayHtml(String overlayHtml) {
        this.overlayHtml = overlayHtml;
    }

    public void setRewardNotifierPercent(int rewardNotifierPercent) {
        this.rewardNotifierPercent = rewardNotifierPercent;
    }

    public void setResumeUrls(ArrayList<String> resumeUrls) {
        this.resumeUrls = resumeUrls;
    }

    public void setStartingHtml(String startingHtml) {
        this.startingHtml = startingHtml;
    }

    public void setMediaExpiry(long mediaExpiry) {
        this.mediaExpiry = mediaExpiry;
    }

    public void setAcceptInvitationUrls(ArrayList<String> acceptInvitationUrls) {
        this.acceptInvitationUrls = acceptInvitationUrls;
    }

    public void setEndingHtml(String endingHtml) {
        this.endingHtml = endingHtml;
    }

    public void setKeepAspectRatio(boolean keepAspectRatio) {
        this.keepAspectRatio = keepAspectRatio;
    }

    public void setClickOpenNative(boolean clickOpenNative) {
        this.clickOpenNative = clickOpenNative;
    }

    public void setCloseSize(int n) {
        this.closeSize = n;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getCloseDelay() {
        return this.closeDelay;
    }

    public int getClosePosition() {
        return this.closePosition;
    }

    public int getCloseSize() {
        return this.closeSize;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getAllowSkip() {
        return this.allowSkip;
    }

    /**
     * parse passes either the JSON value or 2592000.
     */
    public void setAppDetectedTime(int appDetectedTime) {
        this.appDetectedTime = appDetectedTime;
    }

    public String getAppDetectedTrackingUrl() {
        return this.appDetectedTrackingUrl;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public void setClosePosition(int closePosition) {
        this.closePosition = closePosition;
    }

    public void setMarketplaceAppId(String marketplaceAppId) {
        this.marketplaceAppId = marketplaceAppId;
    }

    public void setImpressionUrls(List<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    public int getAppDetectedTime() {
        return this.appDetectedTime;
    }

    public void setAppDetectedTrackingUrl(String appDetectedTrackingUrl) {
        this.appDetectedTrackingUrl = appDetectedTrackingUrl;
    }

    public void setClickTrackingUrls(ArrayList<String> clickTrackingUrls) {
        this.clickTrackingUrls = clickTrackingUrls;
    }

    public void setMaskAlpha(float maskAlpha) {
        this.maskAlpha = maskAlpha;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public int getAllowRewardNotifier() {
        return this.allowRewardNotifier;
    }

    public void setAllowRewardNotifier(int allowRewardNotifier) {
        this.allowRewardNotifier = allowRewardNotifier;
    }

    /**
     * Always returns a new, non-null list, and null or empty input gives an empty list. Items that
     * getString cannot return are skipped, so a three-item array with one bad item yields two
     * strings, in array order.
     */
    public static ArrayList<String> parseStringArray(JSONArray jsonArray) {
        ArrayList<String> result = new ArrayList();
        if (jsonArray != null && jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                try {
                    result.add(jsonArray.getString(i));
                } catch (Exception e) {
                    // Skip invalid array entries
                }
            }
        }

        return result;
    }

    public void setAppDetectedOpen(boolean appDetectedOpen) {
        this.appDetectedOpen = appDetectedOpen;
    }

    public void setHtmlResourceUrls(List<UrlTriple<URL, String, String>> htmlResourceUrls) {
        this.htmlResourceUrls = htmlResourceUrls;
    }

    // The modules read these fields under other names: each name below returns the field it reads.

    public String getAdName() {
        // Same value as getSessionId, which parse takes from ConfigStrings.getBaseKey().
        return this.sessionId;
    }

    /**
     * getBackgroundAlpha and getOverlayAlpha both return maskAlpha, which is 0.5 unless the JSON
     * gave a parsable value.
     */
    public float getBackgroundAlpha() {
        return this.maskAlpha;
    }

    public String getBannerHtml() {
        return this.backgroundHtml;
    }

    public int getCacheId() {
        return this.videoCache;
    }

    public String getCampaignId() {
        return this.marketplaceAppId;
    }

    public String getCampaignUrl() {
        return this.appDetectedTrackingUrl;
    }

    /**
     * getClickTrackers, getCloseTrackers, getScripts and getCloseTrackingUrls all return the same
     * list object, so a change made through one shows in the others.
     */
    public ArrayList<String> getClickTrackers() {
        return this.closeTrackingUrls;
    }

    /**
     * getClickUrls and getImpressionTrackers share impressionUrls and can therefore return null.
     */
    public List<String> getClickUrls() {
        return this.impressionUrls;
    }

    /**
     * getCloseButton and getCloseStyle both return closePosition, which is 0 when the JSON omits
     * it.
     */
    public int getCloseButton() {
        return this.closePosition;
    }

    public String getCloseCardHtml() {
        return this.invitationHtml;
    }

    public int getCloseStyle() {
        return this.closePosition;
    }

    public ArrayList<String> getCloseTrackers() {
        return this.closeTrackingUrls;
    }

    public ArrayList<String> getCompleteTrackers() {
        return this.mediaEndUrls;
    }

    /**
     * getCtaTrackers, getPendingUrls and getClickTrackingUrls all return the same list object.
     */
    public ArrayList<String> getCtaTrackers() {
        return this.clickTrackingUrls;
    }

    /**
     * Always null after parse, because parse sets clickOpenUrl to null.
     */
    public String getCtaUrl() {
        return this.clickOpenUrl;
    }

    public int getDelaySeconds() {
        return this.closeDelay;
    }

    public String getDownloadUrl() {
        return this.mediaUrl;
    }

    public String getEndCardHtml() {
        return this.endingHtml;
    }

    public int getHeight() {
        return this.contentHeight;
    }

    public List<String> getImpressionTrackers() {
        return this.impressionUrls;
    }

    /**
     * getInitialUrl, getVideoPath and getHtml read the same html field, so setHtml changes what
     * all three return. After parse the field holds the JSON html value or an empty string.
     */
    public String getInitialUrl() {
        return this.html;
    }

    public ArrayList<String> getLandscapeTrackers() {
        return this.fullscreenUrls;
    }

    public int getMarginLeft() {
        return this.positionX;
    }

    public int getMarginTop() {
        return this.positionY;
    }

    public ArrayList<String> getMuteTrackers() {
        return this.muteUrls;
    }

    public int getOrientationMode() {
        return this.orientation;
    }

    public float getOverlayAlpha() {
        return this.maskAlpha;
    }

    public ArrayList<String> getPauseTrackers() {
        return this.pauseUrls;
    }

    public ArrayList<String> getPendingUrls() {
        return this.clickTrackingUrls;
    }

    /**
     * Returns the explicit mediaId or the digest of mediaUrl chosen in parse.
     */
    public String getPlacementKey() {
        return this.mediaId;
    }

    public ArrayList<String> getPlayTrackers() {
        return this.startUrls;
    }

    public ArrayList<String> getPortraitTrackers() {
        return this.exitFullscreenUrls;
    }

    /**
     * getProgressPercent, getRewardPercent and getScriptMode all return rewardNotifierPercent,
     * which is 100 unless the video object set it.
     */
    public int getProgressPercent() {
        return this.rewardNotifierPercent;
    }

    public ArrayList<String> getReplayTrackers() {
        return this.replayUrls;
    }

    public ArrayList<String> getResumeTrackers() {
        return this.resumeUrls;
    }

    /**
     * getRewardMode and getType both return allowRewardNotifier, which is 0 when the JSON omits
     * it.
     */
    public int getRewardMode() {
        return this.allowRewardNotifier;
    }

    public int getRewardPercent() {
        return this.rewardNotifierPercent;
    }

    public int getScriptMode() {
        return this.rewardNotifierPercent;
    }

    public ArrayList<String> getScripts() {
        return this.closeTrackingUrls;
    }

    public ArrayList<String> getSkipTrackers() {
        return this.skipUrls;
    }

    public String getStartCardHtml() {
        return this.startingHtml;
    }

    public int getType() {
        return this.allowRewardNotifier;
    }

    public ArrayList<String> getUnmuteTrackers() {
        return this.unmuteUrls;
    }

    // the download callback keeps the cached media file's path in html
    public String getVideoPath() {
        return this.html;
    }

    public int getWidth() {
        return this.contentWidth;
    }

    /**
     * True only when appDetectedOpen was exactly 1 in the JSON.
     */
    public boolean isEnabled() {
        return this.appDetectedOpen;
    }

    public boolean isOpenNative() {
        return this.clickOpenNative;
    }

    /**
     * Returns fullScreen, a required key, so a parsed instance always has it set from the JSON.
     */
    public boolean isOverlayEnabled() {
        return this.fullScreen;
    }

    /**
     * Returns autoPlay, which is true unless video.autoPlay is present and not 1.
     */
    public boolean isOverlayMode() {
        return this.autoPlay;
    }

    /**
     * Returns keepAspectRatio, which follows the same default-true rule as autoPlay.
     */
    public boolean isVideoCentered() {
        return this.keepAspectRatio;
    }

    /**
     * Decodes a string by XOR-ing its characters, walking back from the last one,
     * alternately with 0x58 and 0x2d.
     */
    public static String decodeString(String encoded) {
        // A null argument throws NullPointerException here.
        int length = encoded.length();
        char[] chars = new char[length];
        // Walking back from the end ties the key to each character's distance from the last one.
        // For length 4, indices 3 and 1 use 0x58 and indices 2 and 0 use 0x2d; for length 3,
        // indices 2 and 0 use 0x58 and index 1 uses 0x2d.
        int index = length - 1;
        while (index >= 0) {
            chars[index] = (char) (encoded.charAt(index) ^ 0x58);
            int previous = index - 1;
            // Odd lengths end through this break after index 0 takes 0x58. Even lengths end
            // through the loop test once index drops to -1.
            if (previous < 0) {
                break;
            }
            chars[previous] = (char) (encoded.charAt(previous) ^ 0x2d);
            index = previous - 1;
        }

        return new String(chars);
    }
}
