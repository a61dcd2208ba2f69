// Stand-in: Compose UI's ReusableGraphicsLayerScope as the graphicsLayer blocks of Modifier.shadow and of
// graphicsLayer(...) write it (app.state.ActionDispatcher kinds 24 and 25), under graphics.LayerScope2 (another class
// than graphics.LayerScope, the GraphicsLayerScope interface): the setters by their Java names, getDensity(), and the
// fields R8 inlined the compositing-strategy and blend-mode setters into (mutatedFields, compositingStrategy and
// blendMode as Ints). LayerProperties holds graphicsLayer(...)'s values. Nothing in the build makes either.
package graphics

abstract class LayerScope2 {
    abstract var mutatedFields: Int
    abstract var compositingStrategy: Int
    abstract var blendMode: Int

    abstract fun getDensity(): Float
    abstract fun setScaleX(value: Float)
    abstract fun setScaleY(value: Float)
    abstract fun setAlpha(value: Float)
    abstract fun setTranslationX(value: Float)
    abstract fun setTranslationY(value: Float)
    abstract fun setShadowElevation(value: Float)
    abstract fun setRotationX(value: Float)
    abstract fun setRotationY(value: Float)
    abstract fun setRotationZ(value: Float)
    abstract fun setCameraDistance(value: Float)
    abstract fun setShape(value: androidx.compose.ui.graphics.Shape)
    abstract fun setClip(value: Boolean)
    abstract fun setRenderEffect(value: androidx.compose.ui.graphics.RenderEffect?)
    abstract fun setAmbientShadowColor(value: Long)
    abstract fun setSpotShadowColor(value: Long)
}

abstract class LayerProperties {
    abstract val scaleX: Float
    abstract val scaleY: Float
    abstract val alpha: Float
    abstract val translationX: Float
    abstract val translationY: Float
    abstract val shadowElevation: Float
    abstract val rotationY: Float
    abstract val rotationZ: Float
    abstract val cameraDistance: Float
    abstract val shape: androidx.compose.ui.graphics.Shape
    abstract val clip: Boolean
    abstract val ambientShadowColor: Long
    abstract val spotShadowColor: Long
    abstract val blendMode: Int
}
