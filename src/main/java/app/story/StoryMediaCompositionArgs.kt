package app.story

/**
 * StoryMediaComposition (a Java class) built with the field names as named arguments, the way
 * TransformCodec.mapToTransform writes it.
 */
fun StoryMediaComposition(
    scale: Number,
    rotation: Number,
    offsetX: Number,
    offsetY: Number,
    aspectRatio: Number,
): StoryMediaComposition = StoryMediaComposition(scale.toFloat(), rotation.toFloat(), offsetX.toFloat(), offsetY.toFloat(), aspectRatio.toFloat())
