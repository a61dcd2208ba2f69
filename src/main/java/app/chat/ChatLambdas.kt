package app.chat

/**
 * Content lambdas that the pools hand to library composables. joinProgressContent is the channel join progress'
 * AnimatedContent content (app.story.ComposeLambda3 kind 12), which no file constructs; no file shows what it draws,
 * so drawing it throws.
 */
object ChatLambdas {
    @JvmField
    val joinProgressContent: Function4<Any?, Any?, Any?, Any?, Any?> = { _: Any?, _: Any?, _: Any?, _: Any? ->
        throw UnsupportedOperationException("ChatLambdas.joinProgressContent is not joined")
    }
}
