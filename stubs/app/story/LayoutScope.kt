// Stand-in: Haze's HazeState under the readable name app.story.LayoutScope (its callers mark a haze source with it
// through app.story.blurSource): the same blur-less state as hh.s_2 (see hh/s_2.kt; Kotlin callers only).
package app.story

typealias LayoutScope = hh.s_2
