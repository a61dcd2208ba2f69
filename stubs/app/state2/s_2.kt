// Stand-in: x2.s_2 under the readable name app.state2.s_2 (the same type; Java callers import x2.s_2).
package app.state2

typealias s_2 = x2.s_2
