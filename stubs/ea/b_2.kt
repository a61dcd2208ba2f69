// Stand-in: the bounds provider of a bring-into-view request (foundation's `() -> Rect?`) under the minified
// name ea.b_2.
package ea

typealias b_2 = () -> r3.c_2?
