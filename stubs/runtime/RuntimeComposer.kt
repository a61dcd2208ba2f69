// Stand-in: x2.s_2 under the readable name runtime.RuntimeComposer (the same type; Java callers import x2.s_2).
package runtime

typealias RuntimeComposer = x2.s_2
