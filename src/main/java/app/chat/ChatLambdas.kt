package app.chat

/**
 * Content lambdas that the pools hand to library composables: joinProgressContent is the channel join progress'
 * AnimatedContent content (app.story.ComposeLambda3 kind 12), headerButtonContent and emptyIconContent the invest
 * notifications panel's close button and empty mark (app.call.ComposeLambda2 kind 3). No file constructs those kinds
 * and no file shows what the lambdas draw, so drawing one throws.
 */
object ChatLambdas {
    @JvmField
    val joinProgressContent: Function4<Any?, Any?, Any?, Any?, Any?> = { _: Any?, _: Any?, _: Any?, _: Any? ->
        throw UnsupportedOperationException("ChatLambdas.joinProgressContent is not joined")
    }

    @JvmField
    val headerButtonContent: Function2<Any?, Any?, Any?> = { _: Any?, _: Any? ->
        throw UnsupportedOperationException("ChatLambdas.headerButtonContent is not joined")
    }

    @JvmField
    val emptyIconContent: Function2<Any?, Any?, Any?> = { _: Any?, _: Any? ->
        throw UnsupportedOperationException("ChatLambdas.emptyIconContent is not joined")
    }
}
