// Stand-in: x2.s_2 under the readable name runtime.ComposerHandle (the same type; Java callers import x2.s_2).
package runtime

typealias ComposerHandle = x2.s_2
