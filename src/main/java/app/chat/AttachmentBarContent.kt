/*
 * Builds a chat attachment bar: a full-width column holds three banners, each shown by its own
 * flag with the same enter and exit arguments, above an input row. The row has a leading button, a
 * text field section, an attach button that appears only when not loading, and a send button.
 * invoke decides whether to build anything from the changed bits, then content emits each node in
 * one fixed order: g0, then l or q0 chosen by composer.S, then policy, locals, hash and modifier,
 * then children, and finally q(true). The constructor's flags, colors, states and callbacks are
 * passed to UploadProgressContent, CaptureJob, ReplyMessageVisibility, InputFieldContent2 and
 * SendButtonContent.
 */
package app.chat
import bare.X2 as x2

/**
 * Holds every input as a JvmField and acts as a three-argument function, so one instance can be
 * passed wherever a Function3 over t1.t_2, x2.s_2 and Int is expected. The same callback can be
 * wired twice: onDismiss goes both to CaptureJob and to the attach button.
 */
class AttachmentBarContent(
    @JvmField val visible: Boolean,
    @JvmField val isLoading: Boolean,
    @JvmField val caption: String?,
    @JvmField val titleStyle: androidx.compose.runtime.MutableState<app.emoji.LinkPreview?>,
    @JvmField val titleColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val secondaryColor: Long,
    @JvmField val onPreviewClick: (Any?) -> Unit,
    @JvmField val title: String,
    @JvmField val bodyStyle: androidx.compose.runtime.MutableState<Boolean>,
    @JvmField val labelStyle: x2.c1_2,
    @JvmField val label: String,
    @JvmField val showLabel: Boolean,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onRemove: () -> Unit,
    @JvmField val onEdit: () -> Unit,
    @JvmField val captionHint: String,
    @JvmField val isEnabled: Boolean,
    @JvmField val onClick: () -> Unit,
    @JvmField val onValueChange: Function1<*, *>,
    @JvmField val isActive: Boolean,
    @JvmField val onActiveClick: () -> Unit,
    @JvmField val isHighlighted: Boolean,
    @JvmField val valueState: x2.c1_2,
    @JvmField val onTextChange: Function1<*, *>,
    @JvmField val textColor: Long,
    @JvmField val placeholder: String,
) : Function3<t1.t_2, x2.s_2, Int, Unit> {
    override fun invoke(
        scope: t1.t_2,
        composer: x2.s_2,
        changed: Int,
    ) {
        // Worked case: changed = 16 gives (16 and 0x11) = 16, so the second argument is false and
        // the first is 0. changed = 17 gives 17, which is not 16, so the second argument is true.
        // content runs only when composer.T returns true; otherwise composer.W is called and
        // nothing is built.
        if (composer.T(changed and 1, (changed and 0x11) != 16)) {
            content(composer)
        } else {
            composer.W()
        }
    }

    private fun content(composer: x2.s_2) {
        // This base modifier is reused for every sized child below. Each child starts from it
        // rather than from its parent's modifier.
        val modifier = l3.o_2.a

        // Column holding the three animated banners and the input row
        val columnModifier = t1.d2_2.d(modifier, 1.0f)
        val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.m()
        val columnMaterialized = l3.a_2.c(columnModifier, composer)
        val nodeFactory = l4.i_2.b
        // The column is set up in a fixed order: policy, locals, hash and modifier. The row,
        // leading box and attach box repeat this order with their own values.
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        val setMeasurePolicy = l4.i_2.f
        x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
        val setLocals = l4.i_2.e
        x2.j_2.B(columnLocals, setLocals, composer)
        val setHash = l4.i_2.g
        x2.j_2.m(composer, columnHash, setHash)
        val applyHash = l4.i_2.h
        x2.j_2.x(applyHash, composer)
        val setModifier = l4.i_2.d
        x2.j_2.B(columnMaterialized, setModifier, composer)

        // All three banners use the same literal arguments (90, 130, 80) and share one easing
        // value. They differ only in the integer given to v1.x_2 (8, 9 or 10) and in their
        // content.
        val firstEnterFade = k1.l0_2.c(l1.d_2.l(90, 0, null, 6), 2)
        val easing = l1.x_2.a
        val firstEnterSpec = l1.d_2.l(130, 0, easing, 2)
        var firstEnterOffset = composer.Q()
        val empty = x2.o_2.a
        // The offset object is created only when composer.Q returns the same instance as x2.o_2.a,
        // compared by identity. In that case it is built and stored with composer.n0; otherwise
        // the returned value is cast and used as is.
        if (firstEnterOffset === empty) {
            firstEnterOffset = v1.x_2(8)
            composer.n0(firstEnterOffset)
        }
        val firstEnter = firstEnterFade.a(k1.l0_2.m(firstEnterOffset as Function1<*, *>, firstEnterSpec))
        val firstExit = k1.l0_2.d(l1.d_2.l(80, 0, null, 6), 2)
        val firstContent =
            f3.t_2.d(
                -424256809,
                UploadProgressContent(titleStyle, titleColor, contentColor, secondaryColor, onPreviewClick, title, bodyStyle, labelStyle),
                composer,
            )
        // The first banner follows visible alone and does not depend on isLoading or caption.
        k1.x_2.d(visible, null, firstEnter, firstExit, null, firstContent, composer, 1597446, 18)

        val secondEnterFade = k1.l0_2.c(l1.d_2.l(90, 0, null, 6), 2)
        val secondEnterSpec = l1.d_2.l(130, 0, easing, 2)
        var secondEnterOffset = composer.Q()
        if (secondEnterOffset === empty) {
            secondEnterOffset = v1.x_2(9)
            composer.n0(secondEnterOffset)
        }
        val secondEnter = secondEnterFade.a(k1.l0_2.m(secondEnterOffset as Function1<*, *>, secondEnterSpec))
        val secondExit = k1.l0_2.d(l1.d_2.l(80, 0, null, 6), 2)
        val secondContent =
            f3.t_2.d(
                -224755442,
                CaptureJob(label, showLabel, onDismiss, onRemove, titleColor, secondaryColor, contentColor),
                composer,
            )
        // The second banner follows isLoading directly. While loading, it can be shown together
        // with the first banner.
        k1.x_2.d(isLoading, null, secondEnter, secondExit, null, secondContent, composer, 1597446, 18)

        // Example: isLoading = false with caption "  " gives false, because a blank caption counts
        // as empty. isLoading = true hides the caption even when it has text, so the caption
        // banner and the loading banner are never shown together.
        val showCaption = !isLoading && !caption.isNullOrBlank()
        val thirdEnterFade = k1.l0_2.c(l1.d_2.l(90, 0, null, 6), 2)
        val thirdEnterSpec = l1.d_2.l(130, 0, easing, 2)
        var thirdEnterOffset = composer.Q()
        if (thirdEnterOffset === empty) {
            thirdEnterOffset = v1.x_2(10)
            composer.n0(thirdEnterOffset)
        }
        k1.x_2.d(
            showCaption,
            null,
            thirdEnterFade.a(k1.l0_2.m(thirdEnterOffset as Function1<*, *>, thirdEnterSpec)),
            k1.l0_2.d(l1.d_2.l(80, 0, null, 6), 2),
            null,
            f3.t_2.d(
                108517967,
                ReplyMessageVisibility(titleColor, onEdit, caption, captionHint, secondaryColor, contentColor),
                composer,
            ),
            composer,
            1597446,
            18,
        )

        // Input row: leading action, text field, attach button and send button
        val rowBase = t1.d2_2.h(t1.d2_2.d(modifier, 1.0f), 42f, 0.0f, 2)
        val rowPadding = 2f
        val rowModifier = t1.d_2.A(rowBase, 4f, rowPadding, rowPadding, rowPadding)
        val centerVertically = l3.c_2.k
        val rowPolicy = t1.y1_2.a(t1.j_2.a, centerVertically, composer, 48)
        val rowHash = composer.T.hashCode()
        val rowLocals = composer.m()
        val rowMaterialized = l3.a_2.c(rowModifier, composer)
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        x2.j_2.B(rowPolicy, setMeasurePolicy, composer)
        x2.j_2.B(rowLocals, setLocals, composer)
        // The row, leading box and attach box set their hash with one kotlin.collections.c_2.v
        // call that takes both setHash and applyHash. The column instead uses the separate
        // x2.j_2.m and x2.j_2.x calls.
        kotlin.collections.c_2.v(rowHash, composer, setHash, composer, applyHash)
        x2.j_2.B(rowMaterialized, setModifier, composer)

        val buttonSize = 36f
        val leadingSized = t1.d2_2.m(modifier, buttonSize)
        val circle = c2.g_2.a
        val leadingClipped = p3.g_2.c(leadingSized, circle)
        // The flag passed with onClick is false while loading, even if isEnabled is true.
        val leadingModifier = n1.w_2.b(leadingClipped, isEnabled && !isLoading, null, null, onClick, 14)
        val center = l3.c_2.e
        val leadingPolicy = t1.p_2.d(center, false)
        val leadingHash = composer.T.hashCode()
        val leadingLocals = composer.m()
        val leadingMaterialized = l3.a_2.c(leadingModifier, composer)
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        x2.j_2.B(leadingPolicy, setMeasurePolicy, composer)
        x2.j_2.B(leadingLocals, setLocals, composer)
        kotlin.collections.c_2.v(leadingHash, composer, setHash, composer, applyHash)
        x2.j_2.B(leadingMaterialized, setModifier, composer)
        FeedPostHelpers.ActionIcon(
            if (isLoading) {
                s3.w_2.c(0.38f, contentColor)
            } else {
                if (isEnabled) {
                    contentColor
                } else {
                    s3.w_2.c(
                        0.38f,
                        contentColor,
                    )
                }
            },
            t1.d2_2.m(modifier, 24f),
            composer,
            48,
        )
        // Pairs with the g0 that began the leading box, so the text field section after it is a
        // sibling in the row.
        composer.q(true)

        // valueState must hold a b5.c0_2. Any other value type fails this cast with a
        // ClassCastException before the text field is built.
        val currentValue = valueState.value as b5.c0_2
        val callbackChanged = composer.g(onValueChange)
        var valueChangeHandler = composer.Q()
        // The handler is rebuilt when composer.g reports a different onValueChange, or when the
        // slot still holds the x2.o_2.a object. Otherwise the stored handler is reused, so it is
        // always built from the current onValueChange and valueState.
        if (callbackChanged || valueChangeHandler === empty) {
            valueChangeHandler = d2.z_2(onValueChange, valueState, 2)
            composer.n0(valueChangeHandler)
        }
        val handler = valueChangeHandler as Function1<*, *>
        if (!(1.0f > 0.0)) {
            u1.a_2.a("invalid weight; must be greater than zero")
        }
        val weight = t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
        val fieldPadding = 6f
        // The weighted modifier is built from 1.0f, which coerceAtMost leaves as 1.0f.
        // fieldPadding goes both into that modifier and as its own argument.
        CtaRowSection.ctaRowSection(
            currentValue,
            handler,
            t1.d_2.B(weight, 0.0f, 0.0f, fieldPadding, 0.0f, 11),
            fieldPadding,
            f3.t_2.d(
                867177614,
                InputFieldContent2(
                    onTextChange,
                    isActive,
                    onActiveClick,
                    textColor,
                    onValueChange,
                    isEnabled,
                    valueState,
                    placeholder,
                    secondaryColor,
                ),
                composer,
            ),
            composer,
            27648,
            0,
        )

        // Each branch opens with its own c0 key, and both are followed by the q(false) below. The
        // number of calls after the branch is therefore the same whether or not the attach button
        // is built.
        if (!isLoading) {
            composer.c0(-1027014003)
            val attachModifier =
                n1.w_2.b(p3.g_2.c(t1.d2_2.m(modifier, buttonSize), circle), isEnabled, null, null, onDismiss, 14)
            val attachPolicy = t1.p_2.d(center, false)
            val attachHash = composer.T.hashCode()
            val attachLocals = composer.m()
            val attachMaterialized = l3.a_2.c(attachModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(attachPolicy, setMeasurePolicy, composer)
            x2.j_2.B(attachLocals, setLocals, composer)
            kotlin.collections.c_2.v(attachHash, composer, setHash, composer, applyHash)
            x2.j_2.B(attachMaterialized, setModifier, composer)
            val attachIcon = i0.e_2.t()
            val attachTint =
                if (isEnabled) {
                    contentColor
                } else {
                    s3.w_2.c(
                        0.38f,
                        contentColor,
                    )
                }
            val attachIconSize = t1.d2_2.m(modifier, 26f)
            var attachLayer = composer.Q()
            if (attachLayer === empty) {
                attachLayer = v1.x_2(11)
                composer.n0(attachLayer)
            }
            // "Attach image" is passed as the second argument along with the icon. The attach
            // layer object is created the same way as the banner offsets, using 11.
            u2.c2_2.b(
                attachIcon,
                "Attach image",
                s3.d0_2.s(attachIconSize, attachLayer as Function1<*, *>),
                attachTint,
                composer,
                432,
                0,
            )
            composer.q(true)
        } else {
            composer.c0(-1669730369)
        }
        composer.q(false)

        val sendModifier =
            n1.w_2.b(p3.g_2.c(t1.d2_2.m(modifier, buttonSize), circle), isActive, null, null, onActiveClick, 14)
        val noElevation = 0f
        // Example: isActive = false with isHighlighted = true picks the first literal. isActive =
        // true ignores isHighlighted and uses titleColor.
        val primaryBg =
            if (isActive) {
                titleColor
            } else {
                s3.d0_2.d(
                    if (isHighlighted) {
                        4280562241L
                    } else {
                        4293521139L
                    },
                )
            }
        u2.r7_2.a(
            sendModifier,
            circle,
            primaryBg,
            0L,
            noElevation,
            noElevation,
            null,
            f3.t_2.d(1516198846, SendButtonContent(isLoading, isActive, contentColor, 0), composer),
            composer,
            12804096,
            72,
        )
        // These two q(true) calls match the g0 calls that began the row and then the column.
        // Removing one would leave the calls unbalanced.
        composer.q(true)
        composer.q(true)
    }
}
