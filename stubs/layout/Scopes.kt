// Stand-in: readable look-alikes of foundation-layout's box scope in package layout: BoxScope is the real
// scope (Kotlin callers), BoxScopeInstance.INSTANCE the t1 box-scope stand-in.
package layout

typealias BoxScope = androidx.compose.foundation.layout.BoxScope

/** BoxScopeInstance. */
object BoxScopeInstance {
    @JvmField val INSTANCE: t1.u_2 = t1.u_2
}
