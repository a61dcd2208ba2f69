// Stand-in: a draw scope's drawing context (its canvas and graphics layer) under the readable name
// drawing.DrawingScope (app.state.ActionDispatcher kind 18); nothing in the build makes one.
package drawing

abstract class DrawingScope {
    abstract fun drawingContext(): Context

    abstract class Context {
        abstract fun canvas(): Any?
        abstract val layer: Any?
    }
}
