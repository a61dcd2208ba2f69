// Stand-in: firebase-firestore's core names under the minified package ef (not served here): e0_2 the core
// Transaction (b its read versions by key), i0_2 ViewSnapshot (the stand-in's querycore.ViewResult), m_2 the
// runnable pool a CallbackToFutureAdapter fetch is posted as (kind 3: no body known, it throws).
package ef

abstract class e0_2 {
    @JvmField val b = HashMap<Any?, Any?>()
}

typealias i0_2 = querycore.ViewResult

class m_2(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        throw UnsupportedOperationException("ef.m_2 kind $kind is not written")
    }
}
