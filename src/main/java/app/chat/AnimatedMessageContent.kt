/*
 * Renders the action area of one message under a visibility flag: when visible it shows an emoji
 * reaction picker built from items, otherwise a column holding a MessageActionBar whose actions
 * come from the nullable callbacks. invoke reads the flag, the composer and a change bitmask from
 * its arguments, lays out a full-width box, fills it by branch, and adds a click-absorbing overlay
 * whenever visible differs from initialVisible. Each callback wrapper is read back with
 * composer.Q() and replaced only when composer.g returns true for a callback it wraps, or when
 * nothing was stored yet.
 */
package app.chat

/**
 * Used as a four-argument function. p1 is ignored, p2 must be the Boolean visibility, p3 the
 * x2.s_2 composer and p4 an Int of change bits; any other types make the casts below throw.
 */
class AnimatedMessageContent(
    val items: Set<String>,
    val onDelete: (() -> Unit)?,
    val onForward: (() -> Unit)?,
    val onReply: (() -> Unit)?,
    val onPin: (() -> Unit)?,
    val onReport: () -> Unit,
    val onPrimaryAction: (Any?) -> Unit,
    val onSecondaryAction: (Any?) -> Unit,
    val initialVisible: Boolean, val isEditing: Boolean,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val visible = p2 as Boolean
        val composer = p3 as x2.s_2
        val changed = p4 as Int
        // The interaction source is recreated when the target state changed
        val visibleChanged = ((changed and 0x70) xor 0x30) > 32 && composer.h(visible) || (changed and 0x30) == 32
        val cachedSource = composer.Q()
        val empty = x2.o_2.a
        val interactionSource =
            (if (visibleChanged || cachedSource === empty) kotlin.collections.c_2.t(composer) else cachedSource) as r1.l
        val modifier = l3.o_2.a
        val boxModifier = t1.d2_2.d(modifier, 1.0f)
        val boxPolicy = t1.p_2.d(l3.c_2.b, false)
        val compositeKey = composer.T.hashCode()
        val localMap = composer.m()
        val materializedBox = l3.a_2.c(boxModifier, composer)
        val constructor = l4.i_2.b
        composer.g0()
        // composer.S selects between l(constructor) and q0. Either way, the five x2.j_2 calls that
        // follow pass the box policy, local map, composite key, modifier hook and materialized
        // modifier in that fixed order.
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        val setMeasurePolicy = l4.i_2.f
        x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
        val setLocalMap = l4.i_2.e
        x2.j_2.B(localMap, setLocalMap, composer)
        val setCompositeKey = l4.i_2.g
        x2.j_2.m(composer, compositeKey, setCompositeKey)
        val setModifierHook = l4.i_2.h
        x2.j_2.x(setModifierHook, composer)
        val setModifier = l4.i_2.d
        x2.j_2.B(materializedBox, setModifier, composer)
        if (visible) {
            composer.c0(-697707734)
            val callbacksChanged = composer.g(onPrimaryAction) or composer.g(onSecondaryAction)
            var pickerCallback = composer.Q()
            // The picker callback joins onPrimaryAction and onSecondaryAction through j3.m_2 with
            // argument 5. While neither callback is flagged by composer.g, the same stored
            // instance is passed to EmojiReactionPicker.
            if (callbacksChanged || pickerCallback === empty) {
                pickerCallback = j3.m_2(onPrimaryAction, onSecondaryAction, 5)
                composer.n0(pickerCallback)
            }
            ChatMessageUtils.EmojiReactionPicker(items, pickerCallback as Function1<Any?, Unit>, composer, 0)
            composer.q(false)
        } else {
            composer.c0(-697422255)
            val centerHorizontally = l3.c_2.n
            val columnPolicy = t1.x_2.a(t1.j_2.c, centerHorizontally, composer, 48)
            val columnKey = composer.T.hashCode()
            val columnLocalMap = composer.m()
            val materializedColumn = l3.a_2.c(modifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
            x2.j_2.B(columnLocalMap, setLocalMap, composer)
            // The column passes its key, the key setter and the hook setter in one
            // kotlin.collections.c_2.v call, in place of the two separate x2.j_2 calls made for
            // the box.
            kotlin.collections.c_2.v(columnKey, composer, setCompositeKey, composer, setModifierHook)
            x2.j_2.B(materializedColumn, setModifier, composer)
            t1.d_2.f(t1.d2_2.f(modifier, 8f), composer)
            // Each optional action has one shape. A null callback gives the bar a null action. A
            // non-null one is wrapped with onPrimaryAction in a BoundCallback carrying its own
            // integer, 17 for delete up to 21 for report. Both arms call c0 with their own key and
            // end with q(false), so the count of these calls does not depend on which arm runs.
            val onDelete = this.onDelete
            val deleteAction: Function0<Unit>?
            if (onDelete == null) {
                composer.c0(-65900260)
                composer.q(false)
                deleteAction = null
            } else {
                composer.c0(-65900259)
                val deleteChanged = composer.g(onPrimaryAction) or composer.g(onDelete)
                var cachedDelete = composer.Q()
                if (deleteChanged || cachedDelete === empty) {
                    cachedDelete = BoundCallback(onPrimaryAction, onDelete, 17)
                    composer.n0(cachedDelete)
                }
                deleteAction = cachedDelete as Function0<Unit>
                composer.q(false)
            }
            val onForward = this.onForward
            val forwardAction: Function0<Unit>?
            if (onForward == null) {
                composer.c0(-65807012)
                composer.q(false)
                forwardAction = null
            } else {
                composer.c0(-65807011)
                val forwardChanged = composer.g(onPrimaryAction) or composer.g(onForward)
                var cachedForward = composer.Q()
                if (forwardChanged || cachedForward === empty) {
                    cachedForward = BoundCallback(onPrimaryAction, onForward, 18)
                    composer.n0(cachedForward)
                }
                forwardAction = cachedForward as Function0<Unit>
                composer.q(false)
            }
            val onReply = this.onReply
            val replyAction: Function0<Unit>?
            if (onReply == null) {
                composer.c0(-65703472)
                composer.q(false)
                replyAction = null
            } else {
                composer.c0(-65703471)
                val replyChanged = composer.g(onPrimaryAction) or composer.g(onReply)
                var cachedReply = composer.Q()
                if (replyChanged || cachedReply === empty) {
                    cachedReply = BoundCallback(onPrimaryAction, onReply, 19)
                    composer.n0(cachedReply)
                }
                replyAction = cachedReply as Function0<Unit>
                composer.q(false)
            }
            val onPin = this.onPin
            val pinAction: Function0<Unit>?
            if (onPin == null) {
                composer.c0(-65511024)
                composer.q(false)
                pinAction = null
            } else {
                composer.c0(-65511023)
                val pinChanged = composer.g(onPrimaryAction) or composer.g(onPin)
                var cachedPin = composer.Q()
                if (pinChanged || cachedPin === empty) {
                    cachedPin = BoundCallback(onPrimaryAction, onPin, 20)
                    composer.n0(cachedPin)
                }
                pinAction = cachedPin as Function0<Unit>
                composer.q(false)
            }
            // onReport is not nullable, so the report action is always built with no null branch.
            // The c0/q(false) pair after it has a fixed key.
            val reportChanged = composer.g(onPrimaryAction) or composer.g(onReport)
            var cachedReport = composer.Q()
            if (reportChanged || cachedReport === empty) {
                cachedReport = BoundCallback(onPrimaryAction, onReport, 21)
                composer.n0(cachedReport)
            }
            val reportAction = cachedReport as Function0<Unit>
            composer.c0(-65269348)
            composer.q(false)
            // Arguments are positional: isEditing, then the delete, forward, reply, pin and report
            // actions, then null. Any of the first four actions is null exactly when its
            // constructor callback was null.
            ImageUtils2.MessageActionBar(isEditing, deleteAction, forwardAction, replyAction, pinAction, reportAction, null, composer, 0)
            composer.q(true)
            composer.q(false)
        }
        // While the content is animating away from its initial state, an overlay swallows clicks
        if (visible != initialVisible) {
            composer.c0(-696310192)
            val overlayModifier = t1.u_2.a.b()
            var onOverlayClick = composer.Q()
            // IndexedLambda(4) is created only when the slot is empty. Unlike the other stored
            // values, it is never compared against any input, so changes to the callbacks do not
            // replace it.
            if (onOverlayClick === empty) {
                onOverlayClick = IndexedLambda(4)
                composer.n0(onOverlayClick)
            }
            t1.p_2.a(
                n1.w_2.a(overlayModifier, interactionSource, null, false, null, onOverlayClick as Function0<Unit>, 28),
                composer,
                0
            )
        } else {
            // When the states match, no overlay is added and only a c0 call with its own key runs;
            // the q(false) below follows either arm.
            composer.c0(-815920406)
        }
        composer.q(false)
        composer.q(true)
    }
}
