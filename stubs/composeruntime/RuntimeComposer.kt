// Stand-in: the Compose runtime's Composer under the readable name composeruntime.RuntimeComposer (the
// minified composer x2.s_2; Kotlin callers only).
package composeruntime

typealias RuntimeComposer = x2.s_2
