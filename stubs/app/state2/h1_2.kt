// Stand-in: x2.h1_2 under the readable name app.state2.h1_2 (the same type; Java callers import x2.h1_2).
package app.state2

typealias h1_2 = x2.h1_2
