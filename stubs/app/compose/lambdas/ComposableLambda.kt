// Stand-in: ComposableLambda under the readable name app.compose.lambdas.ComposableLambda (the same as f3.s_2; Kotlin
// callers only).
package app.compose.lambdas

typealias ComposableLambda = f3.s_2
