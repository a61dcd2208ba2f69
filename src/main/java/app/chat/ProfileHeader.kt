/*
 * Draws one profile entry as a column. The column holds a row with the avatar, a weighted text
 * column for the display name and joined date, and a trailing slot, followed by a divider unless
 * the entry is last. The trailing slot is a menu button with a dropdown when showMenu is true;
 * otherwise it is a badge text when badgeText is non-null, and otherwise it is empty. Menu
 * visibility depends entirely on selectedProfileState: the button stores this profile there,
 * dismissal stores null, and the menu counts as open while the stored profile's uid equals this
 * one's.
 */
package app.chat

import app.emoji.SubscriberItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import bare.X2 as x2

class ProfileHeader(
    val isLast: Boolean,
    val profile: SubscriberItem,
    val showMenu: Boolean,
    val badgeText: String?,
    val menuColor: Long,
    val selectedProfileState: x2.c1_2,
    val onSelect: (SubscriberItem) -> Unit,
    val expandedState: x2.c1_2
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Both arguments arrive untyped, so these casts throw if a caller passes anything other
        // than the composer and a Number.
        val composer = composerArg as x2.s_2
        val changed = (changedArg as Number).toInt()
        // The body runs only when composer.T returns true for the low change bits. For example,
        // changed = 2 passes false as the second argument and changed = 3 passes true. When T
        // returns false, nothing is drawn and W is called instead.
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            val columnArrangement = t1.j_2.c
            val startAlignment = l3.c_2.m
            val columnPolicy = t1.x_2.a(columnArrangement, startAlignment, composer, 0)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.m()
            val modifier = l3.o_2.a
            val columnModifier = l3.a_2.c(modifier, composer)
            val nodeFactory = l4.i_2.b
            // Every container here follows the same sequence. First g0 is called. Then l is called
            // with nodeFactory when composer.S is true, or q0 otherwise. After that, the policy,
            // locals, hash and modifier are applied in that order through the setters read from
            // l4.i_2.
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            val setPolicy = l4.i_2.f
            x2.j_2.B(columnPolicy, setPolicy, composer)
            val setLocals = l4.i_2.e
            x2.j_2.B(columnLocals, setLocals, composer)
            val setHash = l4.i_2.g
            x2.j_2.m(composer, columnHash, setHash)
            val applyHash = l4.i_2.h
            x2.j_2.x(applyHash, composer)
            val setModifier = l4.i_2.d
            x2.j_2.B(columnModifier, setModifier, composer)

            // Header row: avatar, name and joined date, optional menu or badge
            val rowModifierSpec = t1.d_2.y(t1.d2_2.h(t1.d2_2.d(modifier, 1.0f), 64f, 0.0f, 2), 14f, 8f)
            val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
            val rowHash = composer.T.hashCode()
            val rowLocals = composer.m()
            val rowModifier = l3.a_2.c(rowModifierSpec, composer)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(rowPolicy, setPolicy, composer)
            x2.j_2.B(rowLocals, setLocals, composer)
            kotlin.collections.c_2.v(rowHash, composer, setHash, composer, applyHash)
            x2.j_2.B(rowModifier, setModifier, composer)
            val item = profile
            // The avatar and the name both go through displayNameOf, so the avatar receives the
            // same string that is shown as the title.
            ProfileAvatar(displayNameOf(item), item.avatarUrl, composer, 0)
            val spacing = 10f
            // The same 10f value is passed again into the badge's modifier further down.
            t1.d_2.f(t1.d2_2.q(modifier, spacing), composer)

            // The weight is the constant 1.0, so this guard never fires, and coerceAtMost leaves
            // the weight at 1.0.
            if (!(1.0f > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero")
            }
            val weightModifier = t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            val textColumnPolicy = t1.x_2.a(columnArrangement, startAlignment, composer, 0)
            val textColumnHash = composer.T.hashCode()
            val textColumnLocals = composer.m()
            val textColumnModifier = l3.a_2.c(weightModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(textColumnPolicy, setPolicy, composer)
            x2.j_2.B(textColumnLocals, setLocals, composer)
            kotlin.collections.c_2.v(textColumnHash, composer, setHash, composer, applyHash)
            x2.j_2.B(textColumnModifier, setModifier, composer)

            val name = displayNameOf(item)
            val nameSize = a.a_2.A(15)
            val nameLineHeight = a.a_2.A(19)
            val emphasisWeight = a5.l.f
            val colorsLocal = u2.z0_2.a
            u2.z7_2.b(
                name, null, (composer.k(colorsLocal) as u2.x0_2).q, nameSize, null, emphasisWeight, null, 0L, null,
                nameLineHeight, 2, false, 1, 0, null, composer, 199680, 3126, 119762
            )
            val smallSpacing = 3f
            t1.d_2.f(t1.d2_2.f(modifier, smallSpacing), composer)

            val joinedAt = item.joinedAt
            // A joinedAt of zero or below is treated as missing, so 0 shows "Joined date not
            // saved". Positive values are read as epoch milliseconds and formatted as an English
            // month abbreviation, a two-digit day and 24-hour time in the default time zone,
            // prefixed with "joined".
            val dateText =
                if (joinedAt <= 0L) "Joined date not saved"
                else "joined " + SimpleDateFormat("MMM dd 'at' HH:mm", Locale.ENGLISH).format(Date(joinedAt))
            val dateSize = a.a_2.A(13)
            val dateLineHeight = a.a_2.A(17)
            u2.z7_2.b(
                dateText, null, (composer.k(colorsLocal) as u2.x0_2).s, dateSize, null, null, null, 0L, null,
                dateLineHeight, 2, false, 1, 0, null, composer, 3072, 3126, 119794
            )
            // Each g0 above is matched by one q(true) after its children: here for the text
            // column, and later for the menu box, the row and the outer column. Adding or removing
            // a container must keep both calls.
            composer.q(true)

            // showMenu takes precedence over badgeText: when it is true, the badge is never drawn
            // even if badgeText is set.
            if (showMenu) {
                composer.c0(-1082777131)
                val boxPolicy = t1.p_2.d(l3.c_2.a, false)
                val boxHash = composer.T.hashCode()
                val boxLocals = composer.m()
                val boxModifier = l3.a_2.c(modifier, composer)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(boxPolicy, setPolicy, composer)
                x2.j_2.B(boxLocals, setLocals, composer)
                kotlin.collections.c_2.v(boxHash, composer, setHash, composer, applyHash)
                x2.j_2.B(boxModifier, setModifier, composer)

                // The click lambda is read back with composer.Q. It is rebuilt and stored with n0
                // only when composer.g reports a change in item or the slot still holds x2.o_2.a;
                // otherwise the earlier lambda is reused. Clicking stores this profile in the
                // selected state, which opens the menu below.
                val profileChanged = composer.g(item)
                var onMenuClick: Any? = composer.Q()
                val emptySlot = x2.o_2.a
                val selectedState = selectedProfileState
                if (profileChanged || onMenuClick === emptySlot) {
                    onMenuClick = { selectedState.value = item }
                    composer.n0(onMenuClick)
                }
                @Suppress("UNCHECKED_CAST")
                u2.c5_2.g(
                    onMenuClick as () -> Unit, t1.d2_2.m(modifier, 42f), false, null, null, menuButtonIcon,
                    composer, 196656, 28
                )

                // The menu is open while this profile is the selected one
                val selected = selectedState.value as SubscriberItem?
                val menuOpen = selected?.uid == item.uid
                // Unlike the click lambda, this one is not keyed on item, because clearing the
                // selection does not depend on the profile. The open check compares uid, so
                // another SubscriberItem instance with the same uid keeps the menu open. Headers
                // sharing one state can show at most one open menu.
                var onDismiss: Any? = composer.Q()
                if (onDismiss === emptySlot) {
                    onDismiss = { selectedState.value = null }
                    composer.n0(onDismiss)
                }
                @Suppress("UNCHECKED_CAST")
                val dismiss = onDismiss as () -> Unit
                val menuModifier = t1.d2_2.q(modifier, 236f)
                val menuShape = c2.g_2.a(18f)
                // The dropdown body gets onSelect, this profile, the selected state and
                // expandedState, so menu actions can clear or change the same selection.
                val menuContent = f3.t_2.d(
                    -1572210248,
                    DropdownMenuContent(onSelect, item, selectedState, expandedState),
                    composer
                )
                // menuOpen and dismiss come from above; menuModifier, menuShape, menuColor and the
                // 3f smallSpacing are passed alongside them.
                u2.q_2.a(
                    menuOpen, dismiss, menuModifier, 0L, null, null, menuShape, menuColor, 0f, smallSpacing,
                    menuContent, composer, 905970096, 48, 1080
                )
                composer.q(true)
                composer.q(false)
            } else {
                val badge = badgeText
                // A null badgeText leaves the trailing slot empty. The badge reuses emphasisWeight
                // from the name.
                if (badge != null) {
                    composer.c0(-1078925877)
                    val badgeColor = s3.d0_2.d(4281569516L)
                    val badgeSize = a.a_2.A(13)
                    u2.z7_2.b(
                        badge, t1.d_2.B(modifier, 0.0f, 0.0f, spacing, 0.0f, 11), badgeColor, badgeSize, null,
                        emphasisWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200112, 0, 131024
                    )
                } else {
                    // Even with no badge, c0 is called with its own key, so the q(false) after
                    // this branch is always matched.
                    composer.c0(-1098388080)
                }
                composer.q(false)
            }
            composer.q(true)

            // Divider below every entry except the last one
            if (!isLast) {
                composer.c0(2019105895)
                // The divider color is derived from the same colors local the texts read, passed
                // through s3.w_2.c with 0.72.
                u2.c5_2.f(
                    t1.d_2.B(modifier, 68f, 0.0f, 0.0f, 0.0f, 14), 0.5f,
                    s3.w_2.c(0.72f, (composer.k(colorsLocal) as u2.x0_2).B), composer, 54, 0
                )
            } else {
                composer.c0(1999199028)
            }
            composer.q(false)
            composer.q(true)
        } else {
            composer.W()
        }
        // The result is always Unit, although the function type only requires Any?.
        return Unit
    }
}
