// Stand-in: x2.e3_2 under the readable name app.state2.e3_2 (the same type; Java callers import x2.e3_2).
package app.state2

typealias e3_2<T> = x2.e3_2<T>
