// Stand-in: x2.z0_2 under the readable name app.state2.z0_2 (the same type; Java callers import x2.z0_2).
package app.state2

typealias z0_2 = x2.z0_2
