// Stand-in: ComposableLambda under the readable name f3.ComposableLambda (the same as f3.s_2).
package f3

typealias ComposableLambda = s_2
