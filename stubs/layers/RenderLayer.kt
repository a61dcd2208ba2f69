// Stand-in: the graphics layer a draw block gets beside the canvas (app.state.ActionDispatcher kind 18).
package layers

abstract class RenderLayer
