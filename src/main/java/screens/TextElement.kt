package screens

/** A text element of the doodle editor's list, as its size step (app.story.DisposableEffectLambda case 16) copies it. */
data class TextElement(val size: Int)
