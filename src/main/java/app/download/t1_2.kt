/*
 * Builds one bar's content on each composition pass. f3.t_2.d wraps three lambdas: one built from
 * blurRadius, one from onBackgroundClick, and one TopAppBarActions holding the other nine fields.
 * These lambdas are passed to z_2.b together with colors from b8_2.a. When composer.T returns
 * false, only composer.W() runs and nothing is built.
 */
package app.download

import update.ContentLambda
import kotlin.jvm.functions.Function3
import t1.t_2
import u2.b8_2
import u2.z_2
import app.chat.ScreenContent4

class ChatWallpaperGlassContent(
    val blurRadius: Int,
    val onBackgroundClick: Function0<Unit>,
    val showBackground: Boolean,
    val onContentClick: Function0<Unit>,
    val showOverlay: Boolean,
    val onHeaderClick: Function0<Unit>?,
    val onFooterClick: Function0<Unit>,
    val showShadow: Boolean,
    val onActionClick: Function0<Unit>,
    val onDismissClick: Function0<Unit>,
    val showDivider: Boolean,
) : Function3<t_2, x2.s_2, Int, Unit> {

    override fun invoke(scope: t_2, composer: x2.s_2, flags: Int) {
        if (composer.T(flags and 1, (flags and 0x11) != 16)) {
            val title = f3.t_2.d(
                1882420725,
                ContentLambda(blurRadius, 11), composer
            )
            val navigationIcon = f3.t_2.d(
                -670903373,
                ScreenContent4(onBackgroundClick, 17), composer
            )
            // The nine fields reach TopAppBarActions by position, not by name. showBackground
            // lands in showNavigationIcon, onContentClick in onNavigationClick, and the nullable
            // onHeaderClick in actionContent. Reordering either parameter list rewires the bar.
            var actions = f3.t_2.d(
                1361226218,
                TopAppBarActions(
                    showBackground,
                    onContentClick,
                    showOverlay,
                    onHeaderClick,
                    onFooterClick,
                    showShadow,
                    onActionClick,
                    onDismissClick,
                    showDivider
                ), composer
            )
            val barHeight = b8_2.a
            val barColor = s3.w_2.k

            z_2.b(
                title, null,
                navigationIcon,
                actions,
                0.0f, null,
                b8_2.a(barColor,
                    barColor,
                    0L, 0L, 0L, composer, 28
                ),
                composer, 3462, 178
            )
        } else {
            composer.W()
        }
    }
}
