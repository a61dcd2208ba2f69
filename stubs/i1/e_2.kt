// Stand-in: androidx.collection's ArrayMap under the minified name i1.e_2, as the token request deduplicator's map
// (app.dispatch5.TokenStoreContinuation): every read and write goes to the real map it wraps.
package i1

class e_2(private val real: MutableMap<Any?, Any?>) : MutableMap<Any?, Any?> by real
