// Stand-in: Haze's HazeState (dev.chrisbanes.haze) under the readable name blur.BlurState; the same state as
// hh.s_2 (see hh/s_2.kt: no Haze build for this Compose line is served, so there is no blur).
package blur

typealias BlurState = hh.s_2
