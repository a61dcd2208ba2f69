/*
 * Acts as a three-argument function whose invoke makes one call to u2.r7_2.a. That call gets fixed
 * values, a constant picked by visible, and an AnimatedPanelBody built from every constructor
 * field and wrapped through f3.t_2.d with the composer. Only the composer argument is used, scope
 * and changed are ignored, and the result is always Unit.
 */
package app.chat

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import bare.X2 as x2

/**
 * Holds state and callbacks only to pass them unchanged, in the same order, to AnimatedPanelBody;
 * visible is also read here to choose between two constants.
 */
class AnimatedVisibilityContent4(
    private val visible: Boolean,
    private val index: Int,
    private val enabled: Boolean,
    private val onClick: Function0<*>,
    private val onLongClick: Function0<*>,
    private val toolbarState: ToolbarState,
    private val context: Context,
    private val onDismiss: Function0<*>,
    private val onSelect: Function1<*, *>,
    private val onRetry: Function0<*>,
    private val onCancel: Function0<*>,
    private val onConfirm: Function0<*>,
    private val onReset: Function0<*>,
    private val content: Function2<*, *, *>,
    private val footer: Function2<*, *, *>,
    private val badgeCount: Int?,
    private val onAction: Function2<*, *, *>,
    private val messages: x2.c1_2
) : Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // Throws ClassCastException if the second argument is not an x2.s_2.
        val currentComposer = composer as x2.s_2
        // The same value goes into both of the first two arguments of c2.g_2.c, followed by 0.0f
        // twice.
        val radius = 22f
        u2.r7_2.a(
            t1.d2_2.c,
            c2.g_2.c(radius, radius, 0.0f, 0.0f, 12),
            if (visible) s3.d0_2.d(4279705899L) else s3.d0_2.d(4294441467L),
            0L,
            0.0f,
            0.0f,
            null,
            f3.t_2.d(
                -400812299,
                AnimatedPanelBody(
                    visible,
                    index,
                    enabled,
                    onClick,
                    onLongClick,
                    toolbarState,
                    context,
                    onDismiss,
                    onSelect,
                    onRetry,
                    onCancel,
                    onConfirm,
                    onReset,
                    content,
                    footer,
                    badgeCount,
                    onAction,
                    messages
                ),
                currentComposer
            ),
            currentComposer,
            12582918,
            120
        )
        return Unit
    }
}
