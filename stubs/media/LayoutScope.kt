// Stand-in: Haze's HazeState under the readable name media.LayoutScope (the glass state MediaSendBar hands its send
// button, as SendPanelContent hands it the hh.s_2); see hh/s_2.kt: no blur.
package media

typealias LayoutScope = hh.s_2
