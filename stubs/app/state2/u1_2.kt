// Stand-in: runtime's ProduceStateScope under the minified name app.state2.u1_2 (the scope a produceState
// producer runs in).
package app.state2

typealias u1_2 = androidx.compose.runtime.ProduceStateScope<Any?>
