// Stand-in: x2.s_2 under the readable name runtime.ComposeSession (the same type; Java callers import x2.s_2).
package runtime

typealias ComposeSession = x2.s_2
