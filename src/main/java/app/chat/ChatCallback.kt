package app.chat

/**
 * An R8 pool of one-argument callbacks by kind (app.story.ComposeLambda3 kind 12 takes kind 18 as the channel join
 * progress' transition spec). No file constructs that kind of ComposeLambda3 and no file shows what a kind does, so
 * running one throws.
 */
class ChatCallback(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = throw UnsupportedOperationException("ChatCallback($kind) is not joined")
}
