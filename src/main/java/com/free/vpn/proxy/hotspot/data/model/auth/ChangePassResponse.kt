/*
 * Holds the ok flag that password change and recovery calls return.
 */
package com.free.vpn.proxy.hotspot.data.model.auth

import com.google.gson.annotations.SerializedName

class ChangePassResponse {
    @SerializedName("ok")
    var ok: Boolean = false
}
