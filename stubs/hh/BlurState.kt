// Stand-in: Haze's HazeState under the readable name hh.BlurState: the same blur-less state as hh.s_2 (see
// hh/s_2.kt; Kotlin callers only).
package hh

typealias BlurState = s_2
