// Stand-in: app.state2.DisposableEffectScope under the readable name app.runtime.EffectScope (the same type).
package app.runtime

typealias EffectScope = app.state2.DisposableEffectScope
