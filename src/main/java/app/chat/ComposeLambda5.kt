package app.chat

import app.state2.ReadableState
import com.quatetix.messenger.R

/**
 * The channel preview's avatar image (id 0, the one shape its caller builds): the URL held in urlState
 * wins, then model, and R.drawable.ic_logo shows when both are null.
 */
class ComposeLambda5(
    @JvmField val id: Int,
    @JvmField val model: String?,
    @JvmField val urlState: ReadableState<*>,
) : Function2<Any?, Any?, Any> {
    override fun invoke(obj: Any?, obj2: Any?): Any {
        val composer = obj as x2.s_2
        val changed = obj2 as Int
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            val url = urlState.value as String?
            ga.q_2.b(
                url ?: model ?: R.drawable.ic_logo, null, t1.d2_2.c,
                r2.b_2.l(R.drawable.ic_logo, 0, composer), r2.b_2.l(R.drawable.ic_logo, 0, composer),
                null, null, null, j4.k_2.a, composer, 37296, 64480,
            )
        } else {
            composer.W()
        }
        return Unit
    }
}
