// Stand-in: x2.c1_2 under the readable name app.state2.c1_2 (the same type; Java callers import x2.c1_2).
package app.state2

typealias c1_2<T> = x2.c1_2<T>
