/*
 * Lazily built Retrofit client for two form-encoded POST endpoints, offer and ads, resolved under
 * AD_REPORT_URL. Gson parses both replies into OfferResponse. Each method returns a Call that has
 * not been run yet, so the caller must enqueue or execute it.
 */
package app.core.base.api.client;

import com.ad.admodule.web.krapoviy.data.OfferResponse;
import com.free.vpn.proxy.hotspot.BuildConfig;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The ad-report server (BuildConfig.AD_REPORT_URL): offers taken and ads shown, as form posts.
 */
public final class ApiClient {
    /**
     * volatile makes the double-checked locking in getInstance safe, so other threads see a fully
     * built client.
     */
    private static volatile ApiClient instance;

    private final AdReportApi api;

    interface AdReportApi {
        @FormUrlEncoded
        @POST("offer")
        Call<OfferResponse> postOffer(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("ads")
        Call<OfferResponse> postAds(@FieldMap Map<String, String> params);
    }

    private ApiClient() {
        // Retrofit requires the base URL to end with a slash for the relative paths offer and ads
        // to resolve under it. build throws otherwise.
        api = new Retrofit.Builder()
                .baseUrl(BuildConfig.AD_REPORT_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AdReportApi.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public Call<OfferResponse> postOffer(Map<String, String> params) {
        return api.postOffer(params);
    }

    public Call<OfferResponse> postAds(Map<String, String> params) {
        return api.postAds(params);
    }
}
