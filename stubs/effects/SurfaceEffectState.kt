// Stand-in: Haze's HazeState under the readable name effects.SurfaceEffectState: the same blur-less state as hh.s_2
// (see hh/s_2.kt; Kotlin callers only).
package effects

typealias SurfaceEffectState = hh.s_2
