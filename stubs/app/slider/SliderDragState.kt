// Stand-in: foundation's DragScope (what a slider's drag hands each delta to) under the readable name app.slider.SliderDragState.
package app.slider

typealias SliderDragState = androidx.compose.foundation.gestures.DragScope
