// Stand-in: x2.s_2 under the readable name app.state2.TreeComposer (the same type; Java callers import x2.s_2).
package app.state2

typealias TreeComposer = x2.s_2
