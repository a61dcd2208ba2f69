// Stand-in: x2.o_2 under the readable name app.state2.o_2 (the same type; Java callers import x2.o_2).
package app.state2

typealias o_2 = x2.o_2
