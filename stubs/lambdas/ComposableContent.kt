// Stand-in: a ComposableLambda built from a lowered block under the readable name lambdas.ComposableContent
// (constructor order: block, tracked, key): the f3.s_2 stand-in, a real ComposableLambda.
package lambdas

typealias ComposableContent = f3.s_2
