// Stand-in: Haze's HazeState under its own name, dev.chrisbanes.haze.HazeState. No Haze build for this Compose line
// is served (see hh/s_2.kt), so this is the same blur-less state as hh.s_2 (Kotlin callers only).
package dev.chrisbanes.haze

typealias HazeState = hh.s_2
