/*
 * Declares a Retrofit call to GET "config", resolved against the client's base URL, that emits one
 * ConfigResponse or an error as a Single.
 */
package com.free.vpn.proxy.hotspot.data.remote.api

import com.free.vpn.proxy.hotspot.data.model.ConfigResponse

import io.reactivex.Single

import retrofit2.http.GET

interface ConfigApi {

    @GET("config")
    fun getConfig(): Single<ConfigResponse>

}
