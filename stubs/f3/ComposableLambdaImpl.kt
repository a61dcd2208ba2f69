// Stand-in: ComposableLambdaImpl under the readable name f3.ComposableLambdaImpl (the same as f3.s_2).
package f3

typealias ComposableLambdaImpl = s_2
