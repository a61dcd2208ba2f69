// Stand-in: lifecycle-viewmodel's CreationExtras under the minified names app.stub.DummyPlatformBridge uses:
// a7.c_2 = CreationExtras, a7.a_2.b = CreationExtras.Empty, a7.b_2 = CreationExtras.Key (the key objects R8 merged
// into DummyPlatformBridge's singleton).
package a7

import androidx.lifecycle.viewmodel.CreationExtras

typealias c_2 = CreationExtras
typealias b_2 = CreationExtras.Key<Any?>

object a_2 {
    @JvmField val b: CreationExtras = CreationExtras.Empty
}
