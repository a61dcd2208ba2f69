/*
 * Supplies the text, progress and button contents for several screens as one three-argument
 * function whose behavior is fixed by the kind given at construction. Each case casts state.value
 * to the type it expects (a list, Boolean, String, number, RecoveryState or function), so a holder
 * must pair each kind with a state of that type or the cast throws. Most cases treat the second
 * argument as the composer and the third as an Int of change bits. They draw only when composer.T
 * accepts those bits, and otherwise call W. Kinds 5, 7 and 10 also take a content function as the
 * first argument and call it after an optional placeholder, kind 1 forwards all three arguments to
 * the function held in state, and any other kind shows a close button.
 */
package app.story

import app.backup.RecoveryState
import app.call.ConferenceTheme
import app.chat.ChannelScreen
import app.chat.ChannelUi
import app.chat.ColorPreset
import app.chat.DoodleOverlay
import app.chat.EconomicCalendar
import app.chat.SetValueAction
import app.chat.StateActionCallback
import app.chat.StateFlags
import app.common.Dimens
import app.video.StringFormatter
import app.ui.TextFieldSlots
import bare.X2 as x2

/**
 * Composable content slots (button labels, placeholders, list items) selected by [kind].
 */
@Suppress("UNCHECKED_CAST")
class ComposableSlots(
    val state: x2.c1_2,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The three parameters have no fixed meaning: each branch casts them for itself, so callers
     * must pass the shapes that branch expects for this instance's kind.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        when (kind) {
            // Button label that counts the stories held in state: an empty list gives "Create
            // Story", one item gives "Create 1 Story", and three items go to
            // StringFormatter.formatCount with the "Create " and " Stories" affixes.
            0 -> {
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                // Bit 1 and the 0x11 test decide whether this pass draws. For example, changed =
                // 16 gives 16 and 0x11 = 16, so the test is false, while changed = 17 gives 17,
                // which is not 16, so it is true.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val size = (state.value as List<*>).size
                    u2.z7_2.b(
                        if (size != 0) {
                            if (size != 1) {
                                StringFormatter.formatCount((state.value as List<*>).size, "Create ", " Stories")
                            } else {
                                "Create 1 Story"
                            }
                        } else {
                            "Create Story"
                        },
                        null, 0L, Dimens.textSize(16), null, a5.l.f, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030,
                    )
                } else {
                    // Reached only when composer.T returns false, so no label is emitted on this
                    // pass.
                    composer.W()
                }
            }

            // The only case that ignores the composer pattern: state must hold a (Float, r3.b_2,
            // Float) function, all three arguments are forwarded unchanged, and its result is
            // discarded.
            1 -> {
                (state.value as Function3<Float, r3.b_2, Float, Any?>).invoke(p1 as Float, p2 as r3.b_2, p3 as Float)
            }

            // Restore-progress panel built from a RecoveryState: a title, then either a progress
            // layout or a waiting layout, then an optional footnote.
            2 -> {
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val message = (state.value as RecoveryState).message
                    // A null message falls back to the fixed restoring text, so the title is never
                    // empty.
                    val text = message ?: "Restoring private chats\u2026"
                    val titleStyle = u2.c5_2.o(composer).h
                    val fontWeight = a5.l.f
                    u2.z7_2.b(
                        text, null, 0L, 0L, null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                        196608, 0, 65502,
                    )
                    // Read once into a local, so the layout choice here and the footnote check
                    // further down always agree, even if state changes mid-pass.
                    val progress = (state.value as RecoveryState).progressPercent
                    val modifier = l3.o_2.a
                    val centerVertically = l3.c_2.k
                    if (progress != null) {
                        composer.c0(1937268356)
                        // The percentage is scaled into a 0–1 fraction and clamped. For example,
                        // 45 becomes 0.45, 150 becomes 1.0 and -5 becomes 0.0, while the text
                        // label below still shows the raw number.
                        u2.v4_2.e(
                            (progress / 100.0f).coerceIn(0.0f, 1.0f),
                            t1.d2_2.f(t1.d2_2.d(modifier, 1.0f), 8), u2.c5_2.n(composer).a, u2.c5_2.n(composer).r, 0,
                            composer, 48,
                        )
                        // Inline row layout node
                        val rowModifier = t1.d2_2.d(modifier, 1.0f)
                        // The arrangement t1.j_2.g is used as is here. The waiting branch instead
                        // calls t1.j_2.g(14), so only the two rows differ in that argument.
                        val measurePolicy = t1.y1_2.a(t1.j_2.g, centerVertically, composer, 54)
                        val compositeKeyHash = composer.T.hashCode()
                        val localMap = composer.m()
                        val materialized = l3.a_2.c(rowModifier, composer)
                        val constructor = l4.i_2.b
                        // The composer.S test picks between passing the constructor to l and
                        // calling q0. Both paths then run the same five x2.j_2 calls, so the
                        // measure policy, local map, key hash and materialized modifier are
                        // applied to the node either way.
                        composer.g0()
                        if (composer.S) {
                            composer.l(constructor)
                        } else {
                            composer.q0()
                        }
                        x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                        x2.j_2.B(localMap, l4.i_2.e, composer)
                        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                        x2.j_2.x(l4.i_2.h, composer)
                        x2.j_2.B(materialized, l4.i_2.d, composer)
                        // With totalMessages above zero the counter reads, for example, "30 of 120
                        // messages". With a total of 0 it shows a generic label, which avoids
                        // showing "0 of 0".
                        u2.z7_2.b(
                            if ((state.value as RecoveryState).totalMessages > 0) {
                                "${(state.value as RecoveryState).processedMessages} of ${(state.value as RecoveryState).totalMessages} messages"
                            } else {
                                "Restoring encryption data"
                            },
                            null, u2.c5_2.n(composer).s, 0L, null, null, null, 0L,
                            null, 0L, 0, false, 0, 0, u2.c5_2.o(composer).l, composer, 0, 0, 65530,
                        )
                        // Shows the unclamped value, so a progress of 150 reads "150%" even though
                        // the bar above is full.
                        u2.z7_2.b(
                            "$progress%", null, u2.c5_2.n(composer).a, 0L, null, fontWeight, null, 0L, null, 0L, 0,
                            false, 0, 0, u2.c5_2.o(composer).k, composer, 196608, 0, 65498,
                        )
                        // Follows the row's five setup calls and its two texts; q(true) and then
                        // q(false) come after all row content, so any new child must go above this
                        // line.
                        composer.q(true)
                        composer.q(false)
                    } else {
                        // Waiting layout for a null progress, keyed with its own integer so it is
                        // never mixed with the progress branch.
                        composer.c0(1938772600)
                        // Inline row layout node
                        val rowModifier = t1.d2_2.d(modifier, 1.0f)
                        val measurePolicy = t1.y1_2.a(t1.j_2.g(14), centerVertically, composer, 54)
                        val compositeKeyHash = composer.T.hashCode()
                        val localMap = composer.m()
                        val materialized = l3.a_2.c(rowModifier, composer)
                        val constructor = l4.i_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.l(constructor)
                        } else {
                            composer.q0()
                        }
                        x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                        x2.j_2.B(localMap, l4.i_2.e, composer)
                        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                        x2.j_2.x(l4.i_2.h, composer)
                        x2.j_2.B(materialized, l4.i_2.d, composer)
                        // Size 24 is passed through t1.d2_2.m on the plain modifier, unlike the
                        // full-width rows, before the fixed preparing text.
                        u2.v4_2.c(t1.d2_2.m(modifier, 24), 0L, 2, 0L, 0, composer, 390, 26)
                        u2.z7_2.b(
                            "Preparing secure private chats.", null, u2.c5_2.n(composer).s, 0L, null, null, null,
                            0L, null, 0L, 0, false, 0, 0, u2.c5_2.o(composer).k, composer, 6, 0, 65530,
                        )
                        composer.q(true)
                        composer.q(false)
                    }
                    // The footnote is shown only in the progress case, tested again on the same
                    // local value.
                    if (progress != null) {
                        composer.c0(1939453019)
                        u2.z7_2.b(
                            "Completed messages are stored securely and will not be decrypted again.", null,
                            u2.c5_2.n(composer).s, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                            u2.c5_2.o(composer).l, composer, 6, 0, 65530,
                        )
                    } else {
                        // The null case still calls c0 with its own key, so the q(false) below
                        // runs on both paths.
                        composer.c0(1922815536)
                    }
                    // Closes whichever of the two footnote branches ran.
                    composer.q(false)
                } else {
                    composer.W()
                }
            }

            // Submit label driven by a Boolean: true shows an element of size 18, an 8-unit spacer
            // and "Creating…", and false shows "Continue".
            3 -> {
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    if (state.value as Boolean) {
                        composer.c0(647386017)
                        val modifier = l3.o_2.a
                        u2.v4_2.c(t1.d2_2.m(modifier, 18), 0L, 2, 0L, 0, composer, 390, 26)
                        t1.d_2.f(t1.d2_2.q(modifier, 8), composer)
                        u2.z7_2.b(
                            "Creating\u2026", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070,
                        )
                        composer.q(false)
                    } else {
                        composer.c0(647739448)
                        u2.z7_2.b(
                            "Continue", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070,
                        )
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
            }

            // Like kind 3, except that the true case shows only a size-20 element given the color
            // s3.w_2.d, with no text.
            4 -> {
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    if (state.value as Boolean) {
                        composer.c0(-1627784978)
                        val color = s3.w_2.d
                        u2.v4_2.c(t1.d2_2.m(l3.o_2.a, 20), color, 2, 0L, 0, composer, 438, 24)
                        composer.q(false)
                    } else {
                        composer.c0(-1627515185)
                        u2.z7_2.b(
                            "Continue", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070,
                        )
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
            }

            // Search field decoration: p1 is the field content function, which this case draws
            // after an optional dimmed placeholder.
            5 -> {
                val inner = p1 as Function2<x2.s_2, Int, Any?>
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                // When bits 6 of changed are clear, the case sets them from composer.i(inner): 4
                // when it returns true and 2 otherwise. For example, changed = 0 becomes 4 or 2,
                // and changed = 18 stays 18 because 18 and 6 = 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.i(inner)) 4 else 2) else changed
                // The 0x13 mask adds the p1 bits to the test. For example, dirty = 18 gives 18 and
                // 0x13 = 18, so the pass is skipped.
                if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
                    // A whitespace-only query such as "  " still counts as blank and shows the
                    // placeholder at 0.45 alpha.
                    if ((state.value as String).isBlank()) {
                        composer.c0(-957691099)
                        u2.z7_2.b(
                            "Search people", null, s3.w_2.c(0.45f, s3.w_2.d), 0L, null, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 390, 0, 131066,
                        )
                    } else {
                        composer.c0(361075227)
                    }
                    composer.q(false)
                    // Called whether or not the placeholder was drawn, so the typed text is always
                    // present, and it is emitted after the placeholder. Only bits 0xe of dirty are
                    // passed on.
                    inner.invoke(composer, dirty and 0xe)
                } else {
                    composer.W()
                }
            }

            // Invite button label built by StringFormatter.formatCount from the list size and the
            // "Invite (" and ")" affixes, colored with ConferenceTheme.textColor.
            6 -> {
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    u2.z7_2.b(
                        StringFormatter.formatCount((state.value as List<*>).size, "Invite (", ")"), null,
                        ConferenceTheme.textColor, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066,
                    )
                } else {
                    composer.W()
                }
            }

            // Same structure as kind 5, with "Message everyone" as the placeholder at 0.42 alpha.
            7 -> {
                val inner = p1 as Function2<x2.s_2, Int, Any?>
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                val dirty = if ((changed and 6) == 0) changed or (if (composer.i(inner)) 4 else 2) else changed
                if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
                    if ((state.value as String).isBlank()) {
                        composer.c0(229864642)
                        u2.z7_2.b(
                            "Message everyone", null, s3.w_2.c(0.42f, s3.w_2.d), 0L, null, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066,
                        )
                    } else {
                        composer.c0(-1510235903)
                    }
                    composer.q(false)
                    inner.invoke(composer, dirty and 0xe)
                } else {
                    composer.W()
                }
            }

            // Unlike the other Boolean cases, this passes the holder itself to StateFlags.isSet
            // rather than casting state.value. A true result shows a size-16 element and false
            // shows "Save".
            8 -> {
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    if (StateFlags.isSet(state)) {
                        composer.c0(-393338689)
                        u2.v4_2.c(t1.d2_2.m(l3.o_2.a, 16), s3.w_2.d, 2, 0L, 0, composer, 438, 24)
                        composer.q(false)
                    } else {
                        composer.c0(-393108204)
                        u2.z7_2.b(
                            "Save", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 131070,
                        )
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
            }

            // A true state shows a size-17 element. False shows "Leave", colored with field w of
            // the value composer.k returns for u2.z0_2.a.
            9 -> {
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    if (state.value as Boolean) {
                        composer.c0(-1961368622)
                        u2.v4_2.c(t1.d2_2.m(l3.o_2.a, 17), 0L, 2, 0L, 0, composer, 390, 26)
                        composer.q(false)
                    } else {
                        composer.c0(-1961159620)
                        u2.z7_2.b(
                            "Leave", null, (composer.k(u2.z0_2.a) as u2.x0_2).w, 0L, null, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 6, 0, 131066,
                        )
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
            }

            // Caption field: the placeholder and the inner text field are emitted inside one box
            // node built with the same setup sequence as the rows above.
            10 -> {
                val innerTextField = p1 as Function2<x2.s_2, Int, Any?>
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                val dirty = if ((changed and 6) == 0) changed or (if (composer.i(innerTextField)) 4 else 2) else changed
                if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
                    // Inline box layout node
                    val measurePolicy = t1.p_2.d(l3.c_2.a, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = l3.a_2.c(l3.o_2.a, composer)
                    val constructor = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materialized, l4.i_2.d, composer)
                    // The placeholder appears only for blank text and is emitted before the field,
                    // so both sit in the same box.
                    if ((state.value as String).isBlank()) {
                        composer.c0(-1256617089)
                        u2.z7_2.b(
                            "Add a caption...", null, s3.w_2.c(0.68f, s3.w_2.d), Dimens.textSize(16), null, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058,
                        )
                    } else {
                        composer.c0(-1824594439)
                    }
                    composer.q(false)
                    // Receives only bits 0xe of dirty and the flag true, and runs whether or not
                    // the placeholder was shown.
                    TextFieldSlots.showInnerTextField(dirty and 0xe, innerTextField, composer, true)
                } else {
                    composer.W()
                }
            }

            // A true state shows a size-20 element colored s3.w_2.d. False shows "Apply Changes"
            // at size 16 with font weight a5.l.v, where the other labels use a5.l.f.
            11 -> {
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    if (state.value as Boolean) {
                        composer.c0(-623696247)
                        u2.v4_2.c(t1.d2_2.m(l3.o_2.a, 20), s3.w_2.d, 2, 0L, 0, composer, 438, 24)
                        composer.q(false)
                    } else {
                        composer.c0(-623388355)
                        val fontWeight = a5.l.v
                        u2.z7_2.b(
                            "Apply Changes", null, 0L, Dimens.textSize(16), null, fontWeight, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 199686, 0, 131030,
                        )
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
            }

            // One chip per entry in ChannelUi.presets. The chip whose index equals the number in
            // state is marked selected, so an out-of-range value selects none.
            12 -> {
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    ChannelUi.presets.forEachIndexed { index, item ->
                        val preset = item as ColorPreset
                        val selected = (state.value as Number).toInt() == index
                        // Uses the non-short-circuit or, so both composer.g and composer.e are
                        // called for every index.
                        val invalid = composer.g(state) or composer.e(index)
                        var onClick = composer.Q()
                        // A new SetValueAction for this index is built and handed to n0 only when
                        // a check reports a change or Q returns x2.o_2.a. Otherwise the object
                        // from Q is reused as the click handler.
                        if (invalid || onClick === x2.o_2.a) {
                            onClick = SetValueAction(index, state, 0)
                            composer.n0(onClick)
                        }
                        ChannelUi.PresetColorChip(preset, selected, onClick as () -> Unit, composer, 0)
                    }
                } else {
                    composer.W()
                }
            }

            // Error header whose detail is the message in state plus a retry note. "Timeout" gives
            // "Timeout Retrying automatically.", and null gives the note with a leading space.
            13 -> {
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val value = state.value as String?
                    EconomicCalendar.showSectionHeader(
                        "Calendar unavailable",
                        (value ?: "") + " Retrying automatically.",
                        composer,
                        6,
                    )
                } else {
                    composer.W()
                }
            }

            // Passes the String in state to ChannelScreen.ScreenTitle unchanged.
            14 -> {
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    ChannelScreen.ScreenTitle(state.value as String, composer, 0)
                } else {
                    composer.W()
                }
            }

            else -> {
                // Any kind outside 0–14, negative ones included, lands here. It ignores the change
                // bits entirely and always draws the close button.
                val composer = p2 as x2.s_2
                val invalid = composer.g(state)
                var onClose = composer.Q()
                // Same reuse rule as the preset chips: a StateActionCallback(state, 4) is built
                // and stored through n0 only when composer.g reports a change or Q returns
                // x2.o_2.a.
                if (invalid || onClose === x2.o_2.a) {
                    onClose = StateActionCallback(state, 4)
                    composer.n0(onClose)
                }
                DoodleOverlay.ShowCloseButton(0, onClose as () -> Unit, composer)
            }
        }
    }
}
