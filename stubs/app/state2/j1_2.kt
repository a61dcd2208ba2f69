// Stand-in: x2.j1_2 under the readable name app.state2.j1_2 (the same type; Java callers import x2.j1_2).
package app.state2

typealias j1_2 = x2.j1_2
