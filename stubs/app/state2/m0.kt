// Stand-in: x2.m0 under the readable name app.state2.m0 (the same type; Java callers import x2.m0).
package app.state2

typealias m0 = x2.m0
