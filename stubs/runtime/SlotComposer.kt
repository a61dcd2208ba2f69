// Stand-in: x2.s_2 under the readable name runtime.SlotComposer (the same type; Java callers import x2.s_2).
package runtime

typealias SlotComposer = x2.s_2
