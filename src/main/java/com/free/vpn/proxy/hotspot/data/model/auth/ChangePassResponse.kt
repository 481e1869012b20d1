package com.free.vpn.proxy.hotspot.data.model.auth

import d.i.b.a.c_2

class ChangePassResponse {
    @c_2("ok")
    var ok: Boolean = false
}
