/*
 * Returns a content lambda whose Boolean argument chooses between two layouts built from
 * GlassSurface calls. Every surface gets bubble, isOutgoing, bubbleColor, textColor and
 * borderColor, and an elevation of 0 when outgoing and 3 otherwise. When finished is true it draws
 * one surface, with shape c2.g_2.a(21f) and height 42f, holding ExpandedRowContent. When false it
 * draws a row of a 44-square circular surface holding ActionIconContent for onRetry, then a
 * surface with weight 1 and shape c2.g_2.a(22f) holding ToggleButtonContent for onPlay and
 * isPlaying.
 */
package app.chat

import glass.GlassSurface
import kotlin.ranges.coerceAtMost

/**
 * Only the Boolean argument is used, and unlike a body guarded by composer.T there is no skip
 * check, so every call emits a layout.
 */
fun MessageAnimatedContent(
    isOutgoing: Boolean,
    bubble: hh.s_2,
    bubbleColor: Long,
    textColor: Long,
    borderColor: Long,
    accentColor: Long,
    label: String,
    labelColor: Long,
    isEditable: Boolean,
    secondaryColor: Long,
    onLongPress: () -> Unit,
    text: String,
    onRetry: () -> Unit,
    onPlay: () -> Unit,
    isPlaying: Boolean,
): (k1.m_2, Boolean, x2.s_2, Int) -> Unit =
    { _, finished, composer, _ ->
        val modifier = l3.o_2.a
        if (finished) {
            // The two branches call composer.c0 with different constants, and each ends with its
            // own matching composer.q(false).
            composer.c0(-391004121)
            val fillModifier = t1.d_2.r(t1.d2_2.d(modifier, 1.0f))
            val horizontalPadding = 10f
            // Both branches start from the same fillModifier and padding values 10, 5, 10, 7; only
            // this branch adds 42f here.
            val paddedModifier = t1.d2_2.f(t1.d_2.A(fillModifier, horizontalPadding, 5f, horizontalPadding, 7f), 42f)
            val shape = c2.g_2.a(21f)
            val elevation = if (isOutgoing) 0f else 3f
            GlassSurface(
                bubble,
                isOutgoing,
                shape,
                paddedModifier,
                elevation,
                s3.w_2(bubbleColor),
                s3.w_2(textColor),
                borderColor,
                0.0f,
                26f,
                0.02f,
                null,
                f3.t_2.d(
                    -1314198151,
                    ExpandedRowContent(accentColor, label, labelColor, isEditable, secondaryColor, onLongPress, text),
                    composer
                ),
                composer,
                805306368,
                390,
                2304
            )
            composer.q(false)
        } else {
            composer.c0(-388393115)
            val fillModifier = t1.d_2.r(t1.d2_2.d(modifier, 1.0f))
            val horizontalPadding = 10f
            val paddedModifier = t1.d_2.A(fillModifier, horizontalPadding, 5f, horizontalPadding, 7f)
            val centerVertically = l3.c_2.k
            // horizontalPadding is also passed to t1.j_2.g for the row policy, so one value, 10,
            // sets both the side padding and the row arrangement.
            val rowPolicy = t1.y1_2.a(t1.j_2.g(horizontalPadding), centerVertically, composer, 54)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = l3.a_2.c(paddedModifier, composer)
            val nodeFactory = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(rowPolicy, l4.i_2.f, composer)
            x2.j_2.B(localMap, l4.i_2.e, composer)
            x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(materialized, l4.i_2.d, composer)
            val buttonSize = 44f
            // buttonSize serves twice: for the circular surface's size and as the height of the
            // weighted surface, so both surfaces in the row get 44.
            val buttonModifier = t1.d2_2.m(modifier, buttonSize)
            val circle = c2.g_2.a
            val buttonElevation = if (isOutgoing) 0f else 3f
            // blurRadius is 26, the same value the finished branch passes as a literal.
            val blurRadius = 26f
            GlassSurface(
                bubble,
                isOutgoing,
                circle,
                buttonModifier,
                buttonElevation,
                s3.w_2(bubbleColor),
                s3.w_2(textColor),
                borderColor,
                0.0f,
                blurRadius,
                0.02f,
                null,
                f3.t_2.d(1368045862, ActionIconContent(onRetry, accentColor, 2), composer),
                composer,
                805309440,
                390,
                2304
            )
            val heightModifier = t1.d2_2.f(modifier, buttonSize)
            if (!(1.0f > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero")
            }
            // The weighted surface keeps the 44f height from heightModifier and adds weight 1,
            // capped at Float.MAX_VALUE.
            val weightModifier = heightModifier.d(t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true))
            val shape = c2.g_2.a(22f)
            val elevation = if (isOutgoing) 0f else 3f
            GlassSurface(
                bubble,
                isOutgoing,
                shape,
                weightModifier,
                elevation,
                s3.w_2(bubbleColor),
                s3.w_2(textColor),
                borderColor,
                0.0f,
                blurRadius,
                0.02f,
                null,
                f3.t_2.d(-1792493219, ToggleButtonContent(onPlay, isPlaying, labelColor, 0), composer),
                composer,
                805306368,
                390,
                2304
            )
            // Closing runs in reverse of opening: composer.q(true) pairs with the composer.g0()
            // that started the row, then composer.q(false) pairs with this branch's composer.c0.
            composer.q(true)
            composer.q(false)
        }
    }
