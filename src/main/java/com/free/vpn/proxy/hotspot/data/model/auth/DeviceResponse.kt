/*
 * Holds a device entry: name and email are nullable, and created stays 0 until it is set.
 */
package com.free.vpn.proxy.hotspot.data.model.auth

class DeviceResponse {
    var name: String? = null
    var email: String? = null
    var created: Long = 0
}
