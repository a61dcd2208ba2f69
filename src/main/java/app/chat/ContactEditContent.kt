/*
 * Draws one of two screens for an AnimatedContent target, chosen by the Boolean `it`. For true it
 * takes four callbacks from `$composer`.Q(), rebuilding each one when its inputs are flagged or
 * nothing is stored, and hands them with the current contact values to ContactDetailsSection. For
 * false it lays out a profile view: a header with a back button and an overflow menu, an avatar
 * with phone and email, four action buttons and a status card. State comes from the c1_2 holders
 * and is read through `.value` during the call. In that branch each g0 call is matched later by
 * one q(true), innermost first.
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.story.MediaPickerRequest as LaunchAction
import app.chat.SearchStateAction as PhotoStateAction
import app.chat.DismissAction as HideInputAction
import app.chat.BlockRenderer.ActionButton
import kotlinx.coroutines.CoroutineScope
import app.emoji.SavedQuatetixContact as SavedContact
import app.state2.c1_2
import app.avatar.avatarRequest

/**
 * Both screens take their data from these fields. The c1_2 fields are read on each call, while the
 * String, Long, Boolean and lambda fields stay fixed for the life of this instance.
 */
class ContactEditContent(
    val defaultName: String,
    val defaultAvatar: String,
    val defaultNumber: String,
    val navigator: e.m_2,
    val photoUri: c1_2<Uri?>,
    val photoLoading: c1_2<Boolean>,
    val contactRepo: m4.t2_2,
    val router: q3.l,
    val scope: CoroutineScope,
    val isEnabled: c1_2<Boolean>,
    val context: Context,
    val accountName: String,
    val contactState: c1_2<SavedContact?>,
    val accountType: String,
    val backgroundColor: Long,
    val selectionState: c1_2<Boolean>,
    val contentColor: Long,
    val onBack: () -> Unit,
    val surfaceColor: Long,
    val canSend: c1_2<Boolean>,
    val isFavorite: c1_2<Boolean>,
    val draftState: c1_2<Boolean>,
    val phone: String,
    val isBlocked: Boolean,
    val email: String,
    val textColor: Long,
    val onMessageClick: () -> Unit,
    val isMuted: Boolean,
    val onMuteClick: () -> Unit,
    val onCallClick: () -> Unit,
    val onVideoClick: () -> Unit,
    val showStatus: Boolean,
    val statusText: String,
    val subtitle: String,
) : Function4<k1.m_2, Boolean, x2.s_2, Int, Unit> {
    /**
     * `it` picks the branch. Each branch opens with its own c0 key and ends with one q(false).
     */
    override fun invoke(`$this$AnimatedContent`: k1.m_2, it: Boolean, composer: x2.s_2, changed: Int) {
        // A parameter named `$composer` would read to the Compose compiler as a composable's own.
        val `$composer` = composer
        // Marker compared by identity with what Q returns; a match makes the code below build a
        // new callback and pass it to n0.
        val empty = x2.o_2.a
        if (it) {
            `$composer`.c0(-476347329)
            // With contactState null the title is "New Contact"; any non-null contact gives "Edit
            // Contact".
            val name = if (contactState.value == null) "New Contact" else "Edit Contact"
            // A picked photoUri wins over defaultAvatar: with a Uri present its string form is
            // used, and with photoUri null defaultAvatar is passed unchanged.
            val photo = photoUri.value?.toString() ?: defaultAvatar
            // Display name and notes fall back to defaultName and an empty string when there is no
            // contact or the field is null.
            val displayName = contactState.value?.displayName ?: defaultName
            val notes = contactState.value?.notes ?: ""
            // True if either a saved custom avatar URL or a newly picked Uri is present, so a
            // picked photo counts before it is saved.
            val hasPhoto = contactState.value?.customAvatarUrl != null || photoUri.value != null
            val enabled = isEnabled.value

            // pickPhoto is rebuilt only when navigatorChanged is true or nothing is stored;
            // otherwise the stored LaunchAction is reused.
            val navigatorChanged = `$composer`.i(navigator)
            var pickPhoto = `$composer`.Q()
            if (navigatorChanged || pickPhoto === empty) {
                pickPhoto = LaunchAction(navigator, 11)
                `$composer`.n0(pickPhoto)
            }
            // `or` rather than `||` makes both g calls run every time instead of stopping at the
            // first true one, so each input reaches `$composer` even when an earlier one already
            // forces a rebuild.
            val photoChanged = `$composer`.g(photoUri) or `$composer`.g(photoLoading)
            var removePhoto = `$composer`.Q()
            if (photoChanged || removePhoto === empty) {
                removePhoto = PhotoStateAction(photoUri, photoLoading, 12)
                `$composer`.n0(removePhoto)
            }
            // The hide-input action is keyed on contactRepo and router only; the selectionState
            // holder it also captures is not part of the check.
            val inputChanged = `$composer`.g(contactRepo) or `$composer`.i(router)
            var hideInput = `$composer`.Q()
            if (inputChanged || hideInput === empty) {
                hideInput = HideInputAction(contactRepo, router, selectionState, 0)
                `$composer`.n0(hideInput)
            }
            // Eleven checks feed saveChanged, and if any of them is true a fresh
            // SaveEditedDetailsAction is built with the current references. g is used for the
            // holders and strings, i for scope, context and router, matching how those same values
            // are checked above.
            val saveChanged = `$composer`.i(scope) or `$composer`.g(isEnabled) or `$composer`.g(photoLoading) or
                `$composer`.g(photoUri) or `$composer`.i(context) or `$composer`.g(accountName) or
                `$composer`.g(contactState) or `$composer`.g(defaultNumber) or `$composer`.g(accountType) or
                `$composer`.g(contactRepo) or `$composer`.i(router)
            var saveAction = `$composer`.Q()
            if (saveChanged || saveAction === empty) {
                saveAction = SaveEditedDetailsAction(
                    scope, isEnabled, context, accountName, defaultNumber, accountType,
                    photoLoading, photoUri, contactState, contactRepo, router, selectionState
                )
                `$composer`.n0(saveAction)
            }

            // The casts are needed because the variables hold whatever type Q returns. The save
            // callback takes two arguments and the other three take none.
            ContactDetailsSection(
                name,
                defaultName,
                photo,
                defaultNumber,
                displayName,
                notes,
                hasPhoto,
                enabled,
                pickPhoto as Function0<*>,
                removePhoto as Function0<*>,
                hideInput as Function0<*>,
                saveAction as Function2<*, *, *>,
                `$composer`,
                0
            )
            // Matches the c0 that opened this branch.
            `$composer`.q(false)
        } else {
            // Profile view: one outer layout holding the header, the avatar block, the action row
            // and the status card.
            `$composer`.c0(2062972127)
            val fillMaxSize = t1.d2_2.c
            val rectangleShape = s3.d0_2.b
            val rootModifier = t1.d_2.z(t1.d_2.C(n1.m_2.g(fillMaxSize, backgroundColor, rectangleShape)), 12f, 0.0f, 2)
            val arrangementTop = t1.j_2.c
            val rootPolicy = t1.x_2.a(arrangementTop, l3.c_2.m, `$composer`, 0)
            val rootHash = `$composer`.T.hashCode()
            val rootLocals = `$composer`.m()
            val rootMaterialized = l3.a_2.c(rootModifier, `$composer`)
            val nodeFactory = l4.i_2.b
            // Each layout in this branch follows the same order. Policy, hash, locals and
            // materialized modifier are computed first, then g0 is called, then l(nodeFactory) if
            // S is true or q0 if it is false. Finally the setters run in the order policy, locals,
            // hash, modifier.
            `$composer`.g0()
            if (`$composer`.S) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.q0()
            }
            val setMeasurePolicy = l4.i_2.f
            x2.j_2.B(rootPolicy, setMeasurePolicy, `$composer`)
            val setLocals = l4.i_2.e
            x2.j_2.B(rootLocals, setLocals, `$composer`)
            val setHash = l4.i_2.g
            // The root applies the hash through x2.j_2.m and x2.j_2.x. Each nested layout below
            // does the same with one kotlin.collections.c_2.v call that takes both setHash and
            // applyHash.
            x2.j_2.m(`$composer`, rootHash, setHash)
            val applyHash = l4.i_2.h
            x2.j_2.x(applyHash, `$composer`)
            val setModifier = l4.i_2.d
            x2.j_2.B(rootMaterialized, setModifier, `$composer`)

            // Header row: back button, spacer and overflow menu
            val modifierCompanion = l3.o_2.a
            val headerModifier = t1.d2_2.f(t1.d2_2.d(modifierCompanion, 1.0f), 36f)
            val headerPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, `$composer`, 48)
            val headerHash = `$composer`.T.hashCode()
            val headerLocals = `$composer`.m()
            val headerMaterialized = l3.a_2.c(headerModifier, `$composer`)
            `$composer`.g0()
            if (`$composer`.S) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.q0()
            }
            x2.j_2.B(headerPolicy, setMeasurePolicy, `$composer`)
            x2.j_2.B(headerLocals, setLocals, `$composer`)
            kotlin.collections.c_2.v(headerHash, `$composer`, setHash, `$composer`, applyHash)
            x2.j_2.B(headerMaterialized, setModifier, `$composer`)
            val backSizeModifier = t1.d2_2.m(modifierCompanion, 52f)
            // iconPadding is used by both the back button's modifier and the overflow button's
            // modifier, so changing it affects both.
            val iconPadding = 10f
            val backModifier = t1.d_2.x(t1.d_2.t(backSizeModifier, -10f, iconPadding), 1f)
            // This ToolbarIcon differs from the overflow button's only in its second argument: 0
            // here, 1 below.
            val backIcon = f3.t_2.d(767888583, ToolbarIcon(surfaceColor, 0, 0), `$composer`)
            // onBack is passed straight through. The third argument is false here, while the
            // overflow button gets moreEnabled in that position.
            u2.c5_2.g(onBack, backModifier, false, null, null, backIcon, `$composer`, 196656, 28)
            val rowScope = t1.b2_2.a
            // This is the spacer named by the header comment. It uses rowScope.a with 1.0f, the
            // same call each action button's modifier uses below.
            t1.d_2.f(rowScope.a(1.0f, modifierCompanion, true), `$composer`)
            val boxPolicy = t1.p_2.d(l3.c_2.a, false)
            val boxHash = `$composer`.T.hashCode()
            val boxLocals = `$composer`.m()
            val boxMaterialized = l3.a_2.c(modifierCompanion, `$composer`)
            `$composer`.g0()
            if (`$composer`.S) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.q0()
            }
            x2.j_2.B(boxPolicy, setMeasurePolicy, `$composer`)
            x2.j_2.B(boxLocals, setLocals, `$composer`)
            kotlin.collections.c_2.v(boxHash, `$composer`, setHash, `$composer`, applyHash)
            x2.j_2.B(boxMaterialized, setModifier, `$composer`)
            val moreModifier = t1.d_2.u(t1.d2_2.m(modifierCompanion, 44f), 0.0f, iconPadding, 1)
            // The overflow button's enabled argument follows canSend.
            val moreEnabled = canSend.value
            var openMenu = `$composer`.Q()
            // Unlike the editor branch's callbacks, openMenu and dismissMenu have no input check.
            // Each is built only when nothing is stored and is reused after that.
            if (openMenu === empty) {
                openMenu = StateAction(isFavorite, 22)
                `$composer`.n0(openMenu)
            }
            u2.c5_2.g(
                openMenu as Function0<*>, moreModifier, moreEnabled, null, null,
                f3.t_2.d(109775629, ToolbarIcon(surfaceColor, 1, 0), `$composer`), `$composer`, 196662, 24
            )
            // The menu's expanded argument is isFavorite.value. openMenu (code 22), dismissMenu
            // (code 23) and OptionsMenuContent all receive that same holder.
            val menuExpanded = isFavorite.value
            val menuShape = c2.g_2.a(13f)
            // The same 8f later spaces the action buttons.
            val smallSpacing = 8f
            var dismissMenu = `$composer`.Q()
            if (dismissMenu === empty) {
                dismissMenu = StateAction(isFavorite, 23)
                `$composer`.n0(dismissMenu)
            }
            val menuContent = f3.t_2.d(
                9667285,
                OptionsMenuContent(surfaceColor, contactState, isFavorite, selectionState, draftState),
                `$composer`
            )
            u2.q_2.a(
                menuExpanded, dismissMenu as Function0<*>, null, 0L, null, null, menuShape, contentColor, 0.0f,
                smallSpacing, menuContent, `$composer`, 805306416, 48, 1340
            )
            // These two q(true) calls match the box and then the header row opened above.
            `$composer`.q(true)
            `$composer`.q(true)

            // Avatar, name and email
            val infoModifier = t1.d2_2.d(modifierCompanion, 1.0f)
            // The info block uses l3.c_2.n where the root uses l3.c_2.m, with the same
            // arrangementTop.
            val infoPolicy = t1.x_2.a(arrangementTop, l3.c_2.n, `$composer`, 48)
            val infoHash = `$composer`.T.hashCode()
            val infoLocals = `$composer`.m()
            val infoMaterialized = l3.a_2.c(infoModifier, `$composer`)
            `$composer`.g0()
            if (`$composer`.S) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.q0()
            }
            x2.j_2.B(infoPolicy, setMeasurePolicy, `$composer`)
            x2.j_2.B(infoLocals, setLocals, `$composer`)
            kotlin.collections.c_2.v(infoHash, `$composer`, setHash, `$composer`, applyHash)
            x2.j_2.B(infoMaterialized, setModifier, `$composer`)
            // Avatar gets defaultAvatar and never photoUri, so a photo picked in the editor branch
            // does not appear here. Its size is 96f, and its request is built from defaultAvatar,
            // phone and isBlocked.
            Avatar(defaultAvatar, phone, 96f, avatarRequest(defaultAvatar, phone, isBlocked), `$composer`, 384, 0)
            t1.d_2.f(t1.d2_2.f(modifierCompanion, 18f), `$composer`)
            // The large line is the phone number, not displayName. It passes 22 and 27 to a.a_2.A
            // where the email passes 15 and 18, and it uses a5.l.f where the email uses a5.l.d.
            u2.z7_2.b(
                phone, null, surfaceColor, 0L, null, a5.l.f, null, 0L, null, 0L, 2, false, 1, 0,
                w4.p0_2(0L, a.a_2.A(22), null, null, null, 0L, 0, a.a_2.A(27), w4.y_2(), 0, 16121853), `$composer`,
                196608, 3120, 55258
            )
            // noSpacing gives a zero-size gap here and also fills two arguments of the status card
            // below.
            val noSpacing = 0f
            t1.d_2.f(t1.d2_2.f(modifierCompanion, noSpacing), `$composer`)
            val normalWeight = a5.l.d
            val emailStyle = w4.p0_2(0L, a.a_2.A(15), null, null, null, 0L, 0, a.a_2.A(18), w4.y_2(), 0, 16121853)
            u2.z7_2.b(
                email, null, textColor, 0L, null, normalWeight, null, 0L, null, 0L, 2, false, 1, 0, emailStyle,
                `$composer`, 196608, 3120, 55258
            )
            // Matches the info block's g0.
            `$composer`.q(true)

            // Action buttons row
            val actionsModifier = pb.a_2.o(modifierCompanion, 23f, `$composer`, modifierCompanion, 1.0f)
            // Buttons are spaced by smallSpacing, the 8f also passed to the menu.
            val actionsPolicy = t1.y1_2.a(t1.j_2.g(smallSpacing), l3.c_2.j, `$composer`, 6)
            val actionsHash = `$composer`.T.hashCode()
            val actionsLocals = `$composer`.m()
            val actionsMaterialized = l3.a_2.c(actionsModifier, `$composer`)
            `$composer`.g0()
            if (`$composer`.S) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.q0()
            }
            x2.j_2.B(actionsPolicy, setMeasurePolicy, `$composer`)
            x2.j_2.B(actionsLocals, setLocals, `$composer`)
            kotlin.collections.c_2.v(actionsHash, `$composer`, setHash, `$composer`, applyHash)
            x2.j_2.B(actionsMaterialized, setModifier, `$composer`)
            // Cached Filled.ChatBubble icon, built on first use
            var chatIcon = h0.p_2.i
            // The finished icon is stored in h0.p_2.i, so any later call finds it non-null and
            // skips building the path.
            if (chatIcon == null) {
                val builder = y3.e_2("Filled.ChatBubble", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = s3.w0_2(s3.w_2.b)
                val path = db.c_2(3)
                path.j(20.0f, 2.0f)
                path.f(4.0f)
                path.e(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.n(18.0f)
                path.i(4.0f, -4.0f)
                path.g(14.0f)
                path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.m(4.0f)
                path.e(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.c()
                y3.e_2.a(builder, path.b, 0, fill)
                chatIcon = builder.b()
                h0.p_2.i = chatIcon
            }
            // Each of the four buttons gets its own rowScope.a(1.0f, modifierCompanion, true)
            // modifier with identical arguments.
            val messageModifier = rowScope.a(1.0f, modifierCompanion, true)
            // ActionButton's first argument is 6 for Message, Call and Video and 0 for Mute.
            ActionButton(6, surfaceColor, contentColor, "Message", onMessageClick, messageModifier, `$composer`, chatIcon)
            val muted = isMuted
            // isMuted picks label and icon together: true gives "Unmute" with nc.a_2.x(), false
            // gives "Mute" with r2.a_2.l(). onMuteClick is the same in both cases.
            val label = if (muted) "Unmute" else "Mute"
            val muteIcon = if (muted) nc.a_2.x() else r2.a_2.l()
            val muteModifier = rowScope.a(1.0f, modifierCompanion, true)
            ActionButton(0, surfaceColor, contentColor, label, onMuteClick, muteModifier, `$composer`, muteIcon)
            val callIcon = nc.a_2.t()
            val callModifier = rowScope.a(1.0f, modifierCompanion, true)
            ActionButton(6, surfaceColor, contentColor, "Call", onCallClick, callModifier, `$composer`, callIcon)
            val videoIcon = r2.f_2.f()
            val videoModifier = rowScope.a(1.0f, modifierCompanion, true)
            ActionButton(6, surfaceColor, contentColor, "Video", onVideoClick, videoModifier, `$composer`, videoIcon)
            `$composer`.q(true)

            // Status card
            u2.r7_2.a(
                pb.a_2.o(modifierCompanion, 16f, `$composer`, modifierCompanion, 1.0f), c2.g_2.a(22f), contentColor,
                0L, noSpacing, noSpacing, null,
                f3.t_2.d(
                    728858721,
                    StatusCardContent(showStatus, statusText, surfaceColor, textColor, subtitle),
                    `$composer`
                ),
                `$composer`, 12804102, 72
            )
            // Matches the root g0, the last of five in this branch; the q(false) after it matches
            // this branch's c0.
            `$composer`.q(true)
            `$composer`.q(false)
        }
    }
}
