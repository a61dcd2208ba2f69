// Stand-in: x2.i1_2 under the readable name app.state2.i1_2 (the same type; Java callers import x2.i1_2).
package app.state2

typealias i1_2 = x2.i1_2
