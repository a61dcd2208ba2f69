// Stand-in: the readable names package u3 uses for ui-graphics' draw types: DrawScope = u3.e_2 (a real DrawScope
// with the packed-argument members), StrokeStyle = Stroke.
package u3

typealias DrawScope = e_2

typealias StrokeStyle = androidx.compose.ui.graphics.drawscope.Stroke
