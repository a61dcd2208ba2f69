// Stand-in: a no-argument lambda pool of the libraries under the minified name a2.b_2; kind 17 is
// SnapshotStateObserver's sendNotifications (handing on to the real observer's own). Kinds no file shows throw.
package a2

import app.reflect.LibraryPrivates

class b_2(@JvmField val captured: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            17 -> LibraryPrivates.call(captured as j3.c0_2, "sendNotifications")
            else -> throw IllegalStateException("a2.b_2 kind $kind has no body here")
        }
    }
}
