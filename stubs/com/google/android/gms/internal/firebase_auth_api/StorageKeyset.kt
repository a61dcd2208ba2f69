// Stand-in: firebase-auth's shaded Tink (not served) under its minified names, as app.runtime.MultiTask's storage
// keyset (kind 27) calls them: d4_2.a() = AeadConfig.register (nothing to register here), e4_2.b = the keyset's key
// template (AES256-SIV by the key's name). The keyset manager itself (y7_2's builder) cannot be built without Tink.
package com.google.android.gms.internal.firebase_auth_api

object d4_2 {
    @JvmStatic fun a() {}
}

object e4_2 {
    @JvmField val b: Any = "AES256_SIV"
}
