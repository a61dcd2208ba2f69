/*
 * Fills one state of an animated content slot. When visible is true it shows an ItemCard built
 * from count and the three optional callbacks; when false it runs the activity composable instead.
 * Each callback is wrapped in a non-null lambda, and a wrapper is rebuilt only when g reports that
 * callback changed or Q yields x2.o_2.a; the new wrapper then goes to n0.
 */
package app.chat

class AnimatedSectionContent(
    val count: Int,
    val first: (() -> Unit)?,
    val second: (() -> Unit)?,
    val third: (() -> Unit)?,
    val testTag: hh.s_2,
    val contentDescription: (() -> Unit)?,
    val fragment: (() -> Unit)?,
    val activity: f3.s_2,
    val traits: x2.i1_2
) : Function4<k1.m_2, Boolean, x2.s_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(`$this$AnimatedContent`: k1.m_2, visible: Boolean, composer: x2.s_2, @Suppress("UNUSED_PARAMETER") dimen: Int) {
        if (visible) {
            composer.c0(-1801542792)
            // A count of zero or less falls back to traits.g(); for example, count 0 shows
            // traits.g() and count 3 shows 3.
            val shownCount = if (count > 0) count else traits.g()
            // These three flags only record which callbacks were supplied, so ItemCard can tell a
            // real action from the no-op wrapper.
            val single = first != null
            val scroll = second != null
            val outgoing = third != null
            val empty = x2.o_2.a

            val thirdChanged = composer.g(third)
            var thirdAction = composer.Q()
            if (thirdChanged || thirdAction === empty) {
                // The wrapper does nothing when third is null, so ItemCard always receives a
                // callable action.
                thirdAction = { third?.invoke() }
                composer.n0(thirdAction)
            }
            val secondChanged = composer.g(second)
            var secondAction = composer.Q()
            if (secondChanged || secondAction === empty) {
                secondAction = { second?.invoke() }
                composer.n0(secondAction)
            }
            val firstChanged = composer.g(first)
            var firstAction = composer.Q()
            if (firstChanged || firstAction === empty) {
                firstAction = { first?.invoke() }
                composer.n0(firstAction)
            }
            // The actions go in the order third, second, first; swapping them would bind each flag
            // to the wrong action.
            ItemCard.show(
                testTag, shownCount, contentDescription, thirdAction as () -> Unit, secondAction as () -> Unit,
                firstAction as () -> Unit, fragment, single, null, scroll, false, outgoing, false, composer, 0
            )
            composer.q(false)
        } else {
            composer.c0(-1801008693)
            // The hidden state draws only the activity composable, with no ItemCard.
            activity.invoke(composer, 0)
            composer.q(false)
        }
    }
}
