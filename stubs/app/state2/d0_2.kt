// Stand-in: ProvidableCompositionLocal under the minified name app.state2.d0_2 (x2.e3_2; callers use it
// without a type argument).
package app.state2

typealias d0_2 = x2.e3_2<Any?>
