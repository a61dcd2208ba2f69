// Stand-in: x2.j_2 under the readable name app.state2.j_2 (the same type; Java callers import x2.j_2).
package app.state2

typealias j_2 = x2.j_2
