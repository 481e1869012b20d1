/*
 * Maps a video URL to the absolute path of a same-named file in the app's cache directory, so a
 * player can be handed either a local path or the URL itself.
 */
package rm.com.android.sdk.data.remote;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Picks where a video plays from: a copy in the app's cache under the URL's file name when one
 * is there, else the URL itself.
 */
public class VideoUrlResolver {
    private final Context context;

    public VideoUrlResolver(Context context) {
        this.context = context;
    }

    public String resolve(String videoUrl) {
        if (videoUrl == null) {
            return null;
        }
        String name = Uri.parse(videoUrl).getLastPathSegment();
        if (name != null) {
            File cached = new File(context.getCacheDir(), name);
            if (cached.isFile()) {
                return cached.getAbsolutePath();
            }
        }
        return videoUrl;
    }
}
