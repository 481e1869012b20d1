/*
 * Extend this and override only the outcome you handle. On Android, Retrofit calls both methods on
 * the main thread.
 */
package app.core.base.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that ignores both the answer and the failure; subclasses override what they
 * need.
 */
public class ApiCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
