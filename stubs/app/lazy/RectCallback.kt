// Stand-in: the callback Modifier.onLayoutRectChanged registers, under the minified name app.lazy.m_2, as
// app.frame.Registration (the copy of its registry entry) holds and calls it: the bounds are app.frame.FrameKey
// (the copy of RelativeLayoutBounds).
package app.lazy

typealias m_2 = (app.frame.FrameKey) -> Unit
