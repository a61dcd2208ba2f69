// Stand-in: names under the minified package gc: w_2.f = firebase-auth's log of a failed reCAPTCHA token fetch;
// j_2 = an R8 pool of (Dagger) factories, kind 26 being transport-runtime's MetadataBackendRegistry_Factory
// (the application context and creation-context providers). Its values are kept; nothing in the build asks it.
// j_2() is also Media3's HttpDataSource.RequestProperties under that name (a9.d_2's c, as the story pool's kind 1
// fills it): b = the properties map, c = its cached snapshot (null: rebuilt on the next read), guarded by the object.
package gc

import android.util.Log

object w_2 {
    @JvmStatic fun f(exception: Exception?) {
        Log.e("RecaptchaHandler", "Failed to get reCAPTCHA token with error [" + exception?.message + "]")
    }
}

class j_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) {
    /** RequestProperties: an empty map (b). */
    constructor() : this(-1, null, HashMap<Any?, Any?>())

    @JvmField var c: Map<*, *>? = null
}
