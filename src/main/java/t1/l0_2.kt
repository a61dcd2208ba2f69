package t1

import app.avatar.BlurSettings
import app.avatar.applyBlurLayer

/**
 * R8-merged one-argument lambdas of the app under the minified name t1.l0_2; [kind] picks the body,
 * [captured] is the value the lambda closes over. Kind 20 is the graphics-layer block of
 * app.avatar.blurModifier: it applies the captured [BlurSettings] to the layer; kind 17 is snapshotFlow's read
 * observer (the story pool's kind 21). The other kinds that left-out callers build (6, 8, 11, 19) are not
 * written: their bodies are not shown.
 */
class l0_2(@JvmField val captured: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            20 -> applyBlurLayer(captured as BlurSettings, arg as s3.r0_2)
            // snapshotFlow's read observer: every state read is kept in the captured read set.
            17 -> (captured as androidx.collection.MutableScatterSet<Any?>).add(arg)
            else -> throw IllegalStateException("t1.l0_2 kind $kind has no body here")
        }
        return Unit
    }
}
