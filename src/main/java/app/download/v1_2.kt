/*
 * Emits up to five c5_2.g calls in a fixed order, each with a click lambda and icon content. The
 * first four depend on showNavigationIcon, showTitle, a non-null actionContent and showOverflow,
 * and the trailing one always runs. Each conditional slot calls composer.c0 with its own number
 * before its check's body and composer.q(false) after it. A skipped slot still calls c0 with the
 * shared number -793042504, so every c0 has a matching q(false). When composer.T returns false,
 * only composer.W() runs.
 */
package app.download

import app.story.ComposeLambda3
import kotlin.jvm.functions.Function3
import t1.a2_2
import u2.c5_2

class TopAppBarActions(
    val showNavigationIcon: Boolean,
    val onNavigationClick: Function0<Unit>,
    val showTitle: Boolean,
    val actionContent: Function0<Unit>?,
    val titleContent: Function0<Unit>,
    val showOverflow: Boolean,
    val overflowContent: Function0<Unit>,
    val trailingContent: Function0<Unit>,
    val showTitleShadow: Boolean,
) : Function3<a2_2, x2.s_2, Int, Unit> {

    override fun invoke(
        scope: a2_2, composer: x2.s_2,
        flags: Int
    ) {

        if (composer.T(flags and 1, (flags and 0x11) != 16)) {

            if (showNavigationIcon) {
                composer.c0(-790912401)
                c5_2.g(
                    onNavigationClick,
                    null, false, null,
                    null, TopAppBarIcons.navigationIcon,
                    composer,
                    196608, 0x1e
                )


            } else {
                composer.c0(-793042504)
            }
            composer.q(false)

            if (showTitle) {
                composer.c0(-790712482)

                // showTitleShadow is read only here, inside the title button content built by
                // ComposeLambda3, and no other slot depends on it.
                val titleButtonContent = f3.t_2.d(1817536729, ComposeLambda3(26, showTitleShadow), composer)

                c5_2.g(
                    titleContent,
                    null, false, null,
                    null, titleButtonContent, composer, 196608, 0x1e)

            } else {
                composer.c0(-793042504)
            }
            composer.q(false)

            // Only the nullness of actionContent chooses this branch; there is no separate Boolean
            // flag for it.
            if (actionContent != null) {
                composer.c0(-790390764)

                c5_2.g(actionContent,
                    null, false, null,
                    null, TopAppBarIcons.actionIcon,
                    composer,
                    196608, 0x1e)


            } else {
                composer.c0(-793042504)
            }
            composer.q(false)

            if (showOverflow) {
                composer.c0(-790167192)

                c5_2.g(
                    overflowContent, null, false,
                    null, null, TopAppBarIcons.overflowIcon,
                    composer,
                    196608, 0x1e)

            } else {
                composer.c0(-793042504)
            }
            composer.q(false)

            // The trailing button has no flag and is emitted even when every other slot is off.
            c5_2.g(trailingContent, null, false, null, null, TopAppBarIcons.trailingIcon, composer, 196608, 0x1e)
        } else {
            composer.W()
        }


    }

}
