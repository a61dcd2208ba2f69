package app.story

/** What LayerLambda's flip layer (kind 0) reads: whether its state says the layer is shown. */
object StoryLayers {
    @JvmStatic
    fun isVisible(state: x2.c1_2<*>): Boolean = state.value == true
}
