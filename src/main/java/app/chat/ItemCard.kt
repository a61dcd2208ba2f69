package app.chat

import androidx.compose.runtime.Composer

/**
 * The action card that AnimatedSectionContent shows while its section is visible: the same menu as
 * [AnimatedMessageKt.ActionMenu] (a haze state, a count, up to six actions and five flags, in that
 * order), with the actions that a caller does not have passed as null.
 */
object ItemCard {
    @JvmStatic
    fun show(
        hazeState: hh.s_2, count: Int, first: Function0<*>?, second: Function0<*>?, third: Function0<*>?,
        fourth: Function0<*>?, fifth: Function0<*>?, showHeader: Boolean, sixth: Function0<*>?, showFooter: Boolean,
        showBadge: Boolean, hasBorder: Boolean, hasShadow: Boolean, composer: Composer, changed: Int,
    ) = AnimatedMessageKt.ActionMenu(hazeState, count, first, second, third, fourth, fifth, showHeader, sixth,
        showFooter, showBadge, hasBorder, hasShadow, composer, changed)
}
