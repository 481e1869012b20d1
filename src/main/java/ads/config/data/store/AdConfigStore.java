/*
 * Keeps the ad list as the raw JSON text of the last accepted response, in the private preferences
 * file ad_config under the key ads. getAds parses that text on the calling thread and starts a
 * fetch on a new background thread each time. A caller therefore sees a newer list only on a later
 * call, after the broadcast. fetch stores and broadcasts a body only when parse accepts it and it
 * differs from the stored text.
 */
package ads.config.data.store;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ad.admodule.web.krapoviy.data.AdData;
import com.free.vpn.proxy.hotspot.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad list of the app's config server (GET ads), kept in SharedPreferences. getAds answers from
 * the stored list at once and fetches the list again in the background; a changed list is stored
 * and announced with the "panda.vpn.banners_changed" broadcast, on which AdStorage reads it again.
 */
public final class AdConfigStore {
    private static final String PREFS = "ad_config";
    private static final String KEY_ADS = "ads";

    private AdConfigStore() {
    }

    /**
     * Never null: empty until the first fetch has been stored.
     */
    public static List<AdData> getAds(Context context) {
        // The application context outlives the caller, so the background thread that holds it does
        // not keep an Activity alive.
        final Context appContext = context.getApplicationContext();
        // Each call starts its own fetch thread, and this method returns without waiting for it.
        new Thread(() -> fetch(appContext), "ad-config").start();
        // fetch stores a body only after parse has accepted it, so this parse sees only lists that
        // were valid when saved. Before any fetch has stored a list, getString gives null and the
        // result is an empty list.
        return parse(prefs(appContext).getString(KEY_ADS, null));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void fetch(Context context) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BuildConfig.CONFIG_URL + "ads").openConnection();
            // Allows 10 s to connect and 10 s for each read wait. Either timeout throws and lands
            // in the catch below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                // Any status but 200, even another 2xx, leaves the stored list untouched.
                if (connection.getResponseCode() != 200) {
                    return;
                }
                String json = read(connection.getInputStream());
                // The result is discarded, so parse serves only as a check. Bad JSON throws
                // IllegalArgumentException, the catch below skips the store, and the old list
                // stays.
                parse(json);
                // Compares the raw text, so a change in whitespace or key order alone also counts
                // as a change and is broadcast.
                if (!json.equals(prefs(context).getString(KEY_ADS, null))) {
                    // apply writes to disk asynchronously but updates the in-memory value at once,
                    // so a getAds run after the broadcast already reads the new text.
                    prefs(context).edit().putString(KEY_ADS, json).apply();
                    context.sendBroadcast(new Intent("panda.vpn.banners_changed"));
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Unreachable or unreadable: the stored list stays until a later call fetches again.
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes the body as UTF-8, whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when a read throws partway through.
            in.close();
        }
    }

    /**
     * A null input gives a new empty list rather than null, which keeps getAds' never-null rule.
     */
    private static List<AdData> parse(String json) {
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            return parseList(new JSONObject(json).getJSONArray("ads"));
        } catch (JSONException e) {
            // Wrapping the error as an unchecked exception lets it escape parse without a throws
            // clause, and fetch's catch of Exception handles it.
            throw new IllegalArgumentException("Bad ad list", e);
        }
    }

    private static List<AdData> parseList(JSONArray array) throws JSONException {
        List<AdData> ads = new ArrayList<>();
        // key is required, since getString throws when it is missing. value defaults to an empty
        // string, and an adSet, when present, must have an id. Nested ads are parsed recursively:
        // {key:offers, ads:[{key:admob_banner, value:u1}]} gives one offers entry holding one
        // child with value u1, no ad set and no children.
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            JSONObject adSet = item.optJSONObject("adSet");
            JSONArray own = item.optJSONArray("ads");
            ads.add(new AdData(item.getString("key"), item.optString("value", ""),
                    adSet != null ? new AdData.AdSet(adSet.getString("id")) : null,
                    own != null ? parseList(own) : new ArrayList<AdData>()));
        }
        return ads;
    }
}
