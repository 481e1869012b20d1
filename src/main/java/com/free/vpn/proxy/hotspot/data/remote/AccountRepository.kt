/*
 * Builds the account requests: each method assembles a key=value query string, encodes it with
 * base64Encode and hands it to AccountApi as one data parameter. init must run first, because it
 * sets the stored app data and builds the API from it; any call before init fails on an
 * uninitialised lateinit. The stored token feeds logout, fetchUser and changePassword, while login
 * and recoverPassword need no stored token.
 */
package com.free.vpn.proxy.hotspot.data.remote

import android.content.Context
import android.net.Uri

import com.free.vpn.proxy.hotspot.data.model.auth.AccountResponse
import com.free.vpn.proxy.hotspot.data.model.auth.ChangePassResponse
import com.free.vpn.proxy.hotspot.data.remote.api.AccountApi
import com.free.vpn.proxy.hotspot.data.storage.AppData
import com.free.vpn.proxy.hotspot.domain.storage.IAppData
import com.free.vpn.proxy.hotspot.utils.base64Encode

import io.reactivex.Completable
import io.reactivex.Single

object AccountRepository {

    private lateinit var api: AccountApi
    private lateinit var appData: IAppData

    fun init(context: Context) {
        appData = AppData.getInstance(context)
        api = ApiProvider(appData).account
    }

    fun logout(deviceId: String): Completable {
        val request = "token=${appData.token}&aToken=$deviceId"
        return api.logout(request.base64Encode())
    }

    fun login(email: String, pass: String, deviceName: String, deviceId: String): Single<AccountResponse> {
        // Email, password and device name go through Uri.encode so an & or = inside them cannot
        // split the query into extra fields; a password a&b is sent as a%26b.
        val request = "email=" + Uri.encode(email) +
                "&pwd=" + Uri.encode(pass) +
                "&aToken=" + deviceId +
                "&deviceType=Android" +
                "&deviceName=" + Uri.encode(deviceName)
        return api.getToken(request.base64Encode())
    }

    fun fetchUser(deviceId: String): Single<AccountResponse> {
        val request = "token=${appData.token}&aToken=$deviceId"
        return api.getUser(request.base64Encode())
    }

    fun changePassword(pass: String, newPass: String, deviceId: String): Single<ChangePassResponse> {
        val request = "token=${appData.token}&aToken=$deviceId&pwd=${Uri.encode(pass)}&newPwd=${Uri.encode(newPass)}"
        return api.changePassword(request.base64Encode());
    }

    fun recoverPassword(email: String, deviceId: String): Single<ChangePassResponse> {
        val request = "email=${Uri.encode(email)}&aToken=$deviceId"
        return api.recoverPassword(request.base64Encode());
    }
}
