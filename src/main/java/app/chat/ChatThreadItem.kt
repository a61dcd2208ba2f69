/*
 * Emits one account block in order: a titled section, a full-width card, a 14 spacing and a second
 * card. If the subtitle is not blank, it adds another 14 spacing and a third card whose colour
 * depends on highlighted. The lambdas built here capture the constructor values, so the section
 * and cards read from the same nameState, unreadState and statusState.
 */
package app.chat

import app.layout.LayoutHelpers

/**
 * Account item: a titled section, two cards and an optional subtitle card.
 */
class ChatThreadItem(val backgroundColor: Long, val onClick: () -> Unit, val contentColor: Long, val subtitle: String?, val highlighted: Boolean, val unread: Boolean, val badgeColor: Long, val showBadge: Boolean, val content: Function3<*, *, *, *>, val nameState: x2.c1_2<*>, val unreadState: x2.c1_2<*>, val statusState: x2.c1_2<*>, val paddingStart: Long, val paddingEnd: Long, val spacingTop: Long, val spacingBottom: Long, val shape: u2.t7_2, val maxLines: Int) : Function3<v1.c_2, x2.s_2, Int, Unit> {
    override fun invoke(lazyItemScope: v1.c_2, composer: x2.s_2, intValue: Int) {
        // Only bits 0 and 4 of intValue matter here. For example, 16 passes false as the second
        // argument, while 17 passes true. When T returns false, the whole block is skipped through
        // W.
        if (composer.T(intValue and 1, (intValue and 0x11) != 16)) {
            val composableLambda = f3.t_2.d(685216056, ProfileSubTopBarContent(unread, badgeColor, showBadge, content, nameState, unreadState, statusState), composer)
            PaymentUtils.titledSection("Account", backgroundColor, onClick, composableLambda, composer, 3078, 0)
            val modifier = l3.o_2.a
            val fillWidth = t1.d2_2.d(modifier, 1.0f)
            val cardShape = c2.g_2.a(20f)
            val composableLambda2 = f3.t_2.d(-648369818, NameFieldsContent(paddingStart, unread, paddingEnd, nameState, spacingTop, unreadState, spacingBottom), composer)
            u2.r7_2.a(fillWidth, cardShape, contentColor, 0L, 0.0f, 0.0f, null, composableLambda2, composer, 12607494, 104)
            // Emits the 14 spacing before the second card
            val spacedModifier = LayoutHelpers.spacedFillWidth(modifier, 14f, composer, modifier, 1.0f)
            val secondCardShape = c2.g_2.a(20f)
            val composableLambda3 = f3.t_2.d(-1522840867, ContentRenderer2(unread, statusState, shape, maxLines, spacingBottom), composer)
            u2.r7_2.a(spacedModifier, secondCardShape, contentColor, 0L, 0.0f, 0.0f, null, composableLambda3, composer, 12607494, 104)
            // A null, empty or whitespace-only subtitle adds no third card.
            if (subtitle != null && !subtitle.isBlank()) {
                // Each branch calls c0 with its own key, and the q(false) below follows both
                // branches, so the calls stay paired.
                composer.c0(-735569506)
                t1.d_2.f(t1.d2_2.f(modifier, 14f), composer)
                val subtitleModifier = t1.d2_2.d(modifier, 1.0f)
                val subtitleShape = c2.g_2.a(16f)
                // The highlighted flag picks one of two colour values.
                val systemServiceName = if (highlighted) 4282000167L else 4294962414L
                u2.r7_2.a(subtitleModifier, subtitleShape, s3.d0_2.d(systemServiceName), 0L, 0.0f, 0.0f, null, f3.t_2.d(-395368447, ThemedSectionContent(subtitle, highlighted, 7), composer), composer, 12582918, 120)
            } else {
                composer.c0(-1521137065)
            }
            composer.q(false)
        } else {
            composer.W()
        }
    }
}
