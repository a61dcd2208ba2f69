// Stand-in: DisposableEffectScope under the readable name app.state2.DisposeScope (the same type as
// app.state2.DisposableEffectScope).
package app.state2

typealias DisposeScope = DisposableEffectScope
