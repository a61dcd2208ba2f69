/*
 * Composes one row of a lazy member list for a given index. It looks up the member, then works out
 * from the shared states whether the row is first or last, selected, labelled as owner or admin,
 * and removable. It wraps a ProfileHeader in a clipped surface. A remembered
 * HighlightOverlayDrawer paints behind the row and is rebuilt only when selectability, selection
 * or row height changes. The selection, owner and removal states are read on each composition, and
 * the selection states are also handed to ProfileHeader.
 */
package app.chat

import app.draw.BorderModifier
import app.lambdas.ComposableLambdas
import app.layout.SizeModifiers
import app.lazy.LazyItemScope
import app.material.ButtonDefaults2
import app.emoji.SubscriberItem
import app.shape.ArrangementDefaults
import app.state2.Composer
import app.state2.ComposerEmpty2
import app.state2.MutableState
import app.ui.ModifierCompanion
import kotlin.jvm.functions.Function4

class MemberRowContent(
    val members: List<SubscriberItem>,
    val memberIds: List<*>,
    val admins: Set<String>,
    val currentUserId: String,
    val selectedColor: Long,
    val defaultColor: Long,
    val selectable: Boolean,
    val itemHeight: Float,
    val selectedMember: MutableState<SubscriberItem?>,
    val ownerId: MutableState<String?>,
    val canRemove: MutableState<Boolean>,
    val highlightColor: Long,
    val onMemberClick: (SubscriberItem) -> Unit,
    val lastClicked: MutableState<SubscriberItem?>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // Merge the change state of the item scope and the index into the flags
        var flags = p4
        // If the caller's flags hold nothing for the scope (the 6 mask), the code records 4 when
        // the scope changed and 2 when it did not; the 0x30 mask does the same for the index, with
        // 32 or 16.
        if ((p4 and 6) == 0) {
            flags = (if (p3.changed(p1)) 4 else 2) or p4
        }
        if ((p4 and 0x30) == 0) {
            flags = flags or (if (p3.changed(p2)) 32 else 16)
        }
        // Example: p4 = 0 with both unchanged gives flags 18, and 18 and 0x93 is 18, not 146, so
        // the second argument is true; it is false only when 0x80 is also set and bit 0 is clear.
        if (p3.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
            // List indexing throws if p2 is outside members.
            val p = members[p2]
            p3.startReplaceGroup(-1668698736)
            val first = p2 == 0
            // The last row is found by comparing against the size of memberIds, not members.
            val last = p2 == (memberIds.size - 1)
            val current = selectedMember.value
            val selectedMemberUid = current?.uid
            val uid = p.uid
            val selected = selectedMemberUid == uid
            // Owner takes precedence, so an owner who is also in admins is labelled Owner.
            val opt = if (uid == ownerId.value) "Owner" else {
                if (admins.contains(uid)) "Admin"
                else null
            }
            // Removal needs the shared canRemove flag and excludes the current user and anyone in
            // admins.
            val removable = canRemove.value && uid != currentUserId && !admins.contains(uid)
            // Only the first row gets rounded top corners
            val shape = ArrangementDefaults.cornerShape(
                if (first) 22f else 0f,
                if (first) 22f else 0f,
                0f,
                0f
            )
            val containerColor = if (selected) selectedColor else defaultColor
            val elevation = if (selected) 2f else 0f
            val modifier = BorderModifier.clip(SizeModifiers.fillMaxWidth(ModifierCompanion.instance, 1.0f), shape)
            val selectableChanged = p3.changed(selectable)
            val selectedChanged = p3.changed(selected)
            val invalid = (selectableChanged or selectedChanged) or p3.changed(itemHeight)
            var drawer = p3.rememberedValue()
            val empty = ComposerEmpty2.empty
            // The drawer is remembered across recompositions and is rebuilt only when selectable,
            // selected or itemHeight changes, or on first composition.
            if (invalid || drawer === empty) {
                val created = HighlightOverlayDrawer(itemHeight, selectable, selected)
                p3.updateRememberedValue(created)
                drawer = created
            }
            @Suppress("UNCHECKED_CAST")
            val modifier3 = BorderModifier.drawBehind(modifier, drawer as (Any?) -> Unit)
            @Suppress("UNCHECKED_CAST")
            val rowContent = ProfileHeader(
                last,
                p,
                removable,
                opt,
                highlightColor,
                selectedMember as x2.c1_2<Any?>,
                onMemberClick,
                lastClicked as x2.c1_2<Any?>
            )

            // Selected rows get selectedColor and an elevation of 2, the others defaultColor and
            // 0; the same shape clips the row and shapes the surface.
            ButtonDefaults2.surface(
                modifier3,
                shape,
                containerColor,
                0L,
                elevation,
                elevation,
                null,
                ComposableLambdas.composableLambda(1400865496, rowContent, p3),
                p3,
                12582912,
                72
            )
            p3.endGroup(false)
        } else {
            p3.skipToGroupEnd()
        }
    }
}
