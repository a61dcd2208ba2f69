// Stand-in: x2.s_2 under the readable name runtime.ComposerSession (the same type; Java callers import x2.s_2).
package runtime

typealias ComposerSession = x2.s_2
