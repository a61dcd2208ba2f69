// Stand-in: x2.d3_2 under the readable name app.state2.d3_2 (the same type; Java callers import x2.d3_2).
package app.state2

typealias d3_2<T> = x2.d3_2<T>
