// Stand-in: Modifier.shadow's values (elevation in dp, shape, clip, ambient and spot colours) under the readable name
// shadow.ShadowSpec (app.state.ActionDispatcher kind 24 sets them on a graphics layer); nothing in the build makes one.
package shadow

abstract class ShadowSpec {
    abstract val elevation: Float
    abstract val shape: androidx.compose.ui.graphics.Shape
    abstract val clip: Boolean
    abstract val ambientColor: Long
    abstract val spotColor: Long
}
