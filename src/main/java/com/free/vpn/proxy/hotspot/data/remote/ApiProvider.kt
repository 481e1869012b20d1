/*
 * Builds the account server's Retrofit client once, when the provider is constructed. Bodies are
 * converted with Gson, and the RxJava2 adapter lets the AccountApi methods return Rx types.
 */
package com.free.vpn.proxy.hotspot.data.remote

import com.free.vpn.proxy.hotspot.BuildConfig
import com.free.vpn.proxy.hotspot.data.remote.api.AccountApi
import com.free.vpn.proxy.hotspot.domain.storage.IAppData

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit clients of the app's servers; the base URLs are BuildConfig settings.
 */
class ApiProvider(private val appData: IAppData) {

    /**
     * Retrofit's build throws IllegalArgumentException unless the base URL ends with "/". Every
     * AccountApi path resolves against ACCOUNT_URL.
     */
    val account: AccountApi = Retrofit.Builder()
            .baseUrl(BuildConfig.ACCOUNT_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AccountApi::class.java)
}
