// Stand-in: ui-graphics' VectorNode (the sealed base of VectorPath and VectorGroup) under the name package
// ui.style gives it, StartCallContinuation: the base of the first commit's copy of VectorPath (LabelStyle).
// The real base is sealed, so this is an empty abstract base with nothing to hand on.
package ui.style

abstract class StartCallContinuation
