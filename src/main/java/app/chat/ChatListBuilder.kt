/*
 * Holds the values for one chat row. When invoked with a v1.j_2 scope, it passes them unchanged
 * into a ProfileHeaderItem, wraps that with f3.s_2 and adds it through v1.j_2.q.
 */
package app.chat

import app.prefs.m_2
import bare.c1_2
import bare.d3_2
import app.state2.h1_2

/**
 * Fields are read only in invoke and never reassigned. Many share the type c1_2, so a caller that
 * swaps two of them still compiles but wires the wrong state into the row.
 */
class ChatListBuilder(
    val startTime: Long,
    val endTime: Long,
    val chatId: Long,
    val title: String,
    val subtitle: String,
    val isPinned: Boolean,
    val avatarUrl: String?,
    val unreadState: c1_2,
    val onClick: (Any?) -> Any?,
    val mutedState: c1_2,
    val isArchived: Boolean,
    val draft: String?,
    val typingState: c1_2,
    val presenceState: c1_2,
    val listStateHolder: d3_2,
    val selectedState: c1_2,
    val lastActive: Long,
    val lazyListState: h1_2,
    val menuState: c1_2,
    val hoverState: c1_2,
    val pinState: c1_2,
    val unpinTranslation: m_2,
    val pinCardState: c1_2,
    val menuRequestState: c1_2,
    val heightState: c1_2
) : (v1.j_2) -> Unit {
    /**
     * Argument order here must match both the field order above and the ProfileHeaderItem
     * constructor. The true flag and the integer literal go to f3.s_2 as they are.
     */
    override fun invoke(scope: v1.j_2) {
        // single list item without key or content type
        v1.j_2.q(
            scope,
            null,
            f3.s_2(
                ProfileHeaderItem(
                    startTime,
                    endTime,
                    chatId,
                    title,
                    subtitle,
                    isPinned,
                    avatarUrl,
                    unreadState,
                    onClick,
                    mutedState,
                    isArchived,
                    draft,
                    typingState,
                    presenceState,
                    listStateHolder,
                    selectedState,
                    lastActive,
                    lazyListState,
                    menuState,
                    hoverState,
                    pinState,
                    unpinTranslation,
                    pinCardState,
                    menuRequestState,
                    heightState
                ),
                true,
                1753944596
            ),
            3
        )
    }
}
