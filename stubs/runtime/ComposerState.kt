// Stand-in: x2.s_2 under the readable name runtime.ComposerState (the same type; Java callers import x2.s_2).
package runtime

typealias ComposerState = x2.s_2
