// Stand-in: ComposableLambda under the readable name app.lambda.ComposableLambda (the same as f3.s_2; Kotlin
// callers only).
package app.lambda

typealias ComposableLambda = f3.s_2
