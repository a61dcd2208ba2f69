// Stand-in: DisposableEffectScope under the minified name x2.k0_2, the receiver handed to a lowered
// DisposableEffect body (see m0).
package x2

open class k0_2 : app.state2.DisposableEffectScope()
