/*
 * Renders one of eight composable variants picked by kind, each casting action to the function
 * type that variant expects and drawing with tint. Kinds 0 and 4–6 pass the callback and a tinted
 * content lambda built by f3.t_2.d to u2.c5_2.g. Kind 1 builds a column holding a title row, a
 * fixed body text and a box with a u2.c5_2.k button. Kind 2 builds a clickable box around a search
 * icon, kind 3 builds a header row with a back button and a title, and any other kind wraps a
 * one-argument callback in a stored CallbackAdapter. Each variant emits content only when the
 * composer.T check on changed passes, and otherwise calls composer.W().
 */
package app.chat

import artwork.InfoIcons
import callbacks.CallbackAdapter
import components.TintedIconContent

/**
 * Composable content used on the channel screens; [kind] selects the variant.
 */
class ChannelSettingsContent2 : Function3<t1.t_2, x2.s_2, Int, Unit> {
	/**
	 * Picks the branch of invoke. The two-argument constructor always sets 1, the three-argument
	 * one takes any value, and values outside 0–6 fall to the else branch.
	 */
	val kind: Int
	val tint: Long
	/**
	 * Stored untyped and cast per kind in invoke: kinds 0–6 cast it to Function0 and the else
	 * branch to Function1, so a mismatched pair throws ClassCastException on the first invoke.
	 */
	val action: Function<*>

	constructor(tint: Long, action: Function0<*>) {
		kind = 1
		this.tint = tint
		this.action = action
	}

	/**
	 * The argument order here is action, tint, kind, which differs from the field order; a kind of
	 * 1 gives the same state as the two-argument constructor.
	 */
	constructor(action: Function<*>, tint: Long, kind: Int) {
		this.kind = kind
		this.action = action
		this.tint = tint
	}

	override fun invoke(scope: t1.t_2, composer: x2.s_2, changed: Int) {
		when (kind) {
			0 -> {
				val onSearch = action as Function0<*>
				// The check receives the low bit of changed and whether bits 0 and 4 differ from
				// the value 16. For example, changed = 16 gives 0 and false, while changed = 17
				// gives 1 and true; every branch repeats this check.
				if (composer.T(changed and 1, (changed and 0x11) != 16)) {
					u2.c5_2.g(onSearch, t1.d2_2.c, false, null, null,
						f3.t_2.d(-1027401268, TintedIconContent(tint, 4), composer),
						composer, 196656, 28)
				} else {
					composer.W()
				}
			}

			1 -> {
				val onUnfollow = action as Function0<*>
				if (composer.T(changed and 1, (changed and 0x11) != 16)) {
					val modifier = l3.o_2.a
					// The four values 18f, 30f, 14f and 10f go only into the column's modifier;
					// the row and box below start again from the bare l3.o_2.a.
					val columnModifier = t1.d_2.A(modifier, 18f, 30f, 14f, 10f)
					val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
					// The key hash, local map and materialized modifier are computed before
					// composer.g0(), then handed to the l4.i_2 setters in the order policy,
					// locals, key, applier, modifier.
					val columnKeyHash = composer.T.hashCode()
					val columnLocalMap = composer.m()
					val columnMaterialized = l3.a_2.c(columnModifier, composer)
					val nodeFactory = l4.i_2.b
					// Dialog column node
					composer.g0()
					if (composer.S) {
						composer.l(nodeFactory)
					} else {
						composer.q0()
					}
					val setMeasurePolicy = l4.i_2.f
					x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
					val setLocalMap = l4.i_2.e
					x2.j_2.B(columnLocalMap, setLocalMap, composer)
					val setKeyHash = l4.i_2.g
					x2.j_2.m(composer, columnKeyHash, setKeyHash)
					val applyNode = l4.i_2.h
					x2.j_2.x(applyNode, composer)
					val setModifier = l4.i_2.d
					x2.j_2.B(columnMaterialized, setModifier, composer)
					val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
					val rowKeyHash = composer.T.hashCode()
					val rowLocalMap = composer.m()
					val rowMaterialized = l3.a_2.c(modifier, composer)
					// Title row node
					composer.g0()
					if (composer.S) {
						composer.l(nodeFactory)
					} else {
						composer.q0()
					}
					x2.j_2.B(rowPolicy, setMeasurePolicy, composer)
					x2.j_2.B(rowLocalMap, setLocalMap, composer)
					// This single call takes the same key hash, key setter and applier that the
					// column block passes separately to x2.j_2.m and x2.j_2.x.
					kotlin.collections.c_2.v(rowKeyHash, composer, setKeyHash, composer, applyNode)
					x2.j_2.B(rowMaterialized, setModifier, composer)
					val titleIcon = InfoIcons.mediaLimitsIcon()
					val iconModifier = t1.d2_2.m(modifier, 22f)
					u2.c2_2.b(titleIcon, null, iconModifier, tint, composer, 3504, 0)
					t1.d_2.f(t1.d2_2.q(modifier, 9f), composer)
					val colorsLocal = u2.z0_2.a
					// Title and body read different fields of the same u2.x0_2 value, q for the
					// title and s for the body, while the icon is drawn with tint.
					val titleColor = (composer.k(colorsLocal) as u2.x0_2).q
					val titleSize = a.a_2.A(18)
					val titleLineHeight = a.a_2.A(21)
					u2.z7_2.b("Channel media limits", null, titleColor, titleSize, null, a5.l.v, null, 0L, null, titleLineHeight, 0, false, 0, 0,
						null, composer, 199686, 6, 130002)
					// Ends the title row block. The blocks open in the order column, row, box, and
					// the two q(true) calls after the button end the box and then the column.
					composer.q(true)
					t1.d_2.f(t1.d2_2.f(modifier, 11f), composer)
					// The limits in this text are literal and are not derived from tint, action or
					// any other field.
					u2.z7_2.b("Upload up to 5 photos per day.\n\nUpload up to 2 videos per day.\n\nEach photo or video can be up to 100 MB.\n\nThe channel profile photo can be changed up to 3 times per week. This does not use the daily post allowance.",
						null, (composer.k(colorsLocal) as u2.x0_2).s, a.a_2.A(13), null, null, null, 0L, null, a.a_2.A(18), 0,
						false, 0, 0, null, composer, 3072, 6, 130034)
					val boxModifier = t1.d2_2.d(modifier, 1.0f)
					val boxPolicy = t1.p_2.d(l3.c_2.f, false)
					val boxKeyHash = composer.T.hashCode()
					val boxLocalMap = composer.m()
					val boxMaterialized = l3.a_2.c(boxModifier, composer)
					// Button box node
					composer.g0()
					if (composer.S) {
						composer.l(nodeFactory)
					} else {
						composer.q0()
					}
					x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
					x2.j_2.B(boxLocalMap, setLocalMap, composer)
					kotlin.collections.c_2.v(boxKeyHash, composer, setKeyHash, composer, applyNode)
					x2.j_2.B(boxMaterialized, setModifier, composer)
					// The unfollow callback goes to u2.c5_2.k with a label lambda, while the icon
					// variants use u2.c5_2.g.
					u2.c5_2.k(onUnfollow, null, false, null, null, null,
						f3.t_2.d(-70812457, TintedLabelContent(tint, 0), composer), composer,
						805306368, 510)
					composer.q(true)
					composer.q(true)
				} else {
					composer.W()
				}
			}

			2 -> {
				val onSearch = action as Function0<*>
				if (composer.T(changed and 1, (changed and 0x11) != 16)) {
					// onSearch is placed in the box's own modifier through n1.w_2.b instead of in
					// a u2.c5_2 call, so the box that holds the icon carries the callback.
					val boxModifier = n1.w_2.b(t1.d2_2.c, false, null, null, onSearch, 15)
					val boxPolicy = t1.p_2.d(l3.c_2.e, false)
					val boxKeyHash = composer.T.hashCode()
					val boxLocalMap = composer.m()
					val boxMaterialized = l3.a_2.c(boxModifier, composer)
					val nodeFactory = l4.i_2.b
					// Clickable search box node
					composer.g0()
					if (composer.S) {
						composer.l(nodeFactory)
					} else {
						composer.q0()
					}
					x2.j_2.B(boxPolicy, l4.i_2.f, composer)
					x2.j_2.B(boxLocalMap, l4.i_2.e, composer)
					x2.j_2.m(composer, boxKeyHash, l4.i_2.g)
					x2.j_2.x(l4.i_2.h, composer)
					x2.j_2.B(boxMaterialized, l4.i_2.d, composer)
					// This is the only icon in the file given a description string; the others
					// pass null.
					u2.c2_2.b(r2.j_2.n(), "Search channel", t1.d2_2.m(l3.o_2.a, 23f), tint, composer, 432, 0)
					composer.q(true)
				} else {
					composer.W()
				}
			}

			3 -> {
				val onBack = action as Function0<*>
				if (composer.T(changed and 1, (changed and 0x11) != 16)) {
					val rowModifier = t1.d_2.z(t1.d2_2.f(t1.d_2.C(t1.d2_2.d(l3.o_2.a, 1.0f)), 58f), 6f, 0.0f, 2)
					val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
					val rowKeyHash = composer.T.hashCode()
					val rowLocalMap = composer.m()
					val rowMaterialized = l3.a_2.c(rowModifier, composer)
					val nodeFactory = l4.i_2.b
					// Header row node
					composer.g0()
					if (composer.S) {
						composer.l(nodeFactory)
					} else {
						composer.q0()
					}
					x2.j_2.B(rowPolicy, l4.i_2.f, composer)
					x2.j_2.B(rowLocalMap, l4.i_2.e, composer)
					x2.j_2.m(composer, rowKeyHash, l4.i_2.g)
					x2.j_2.x(l4.i_2.h, composer)
					x2.j_2.B(rowMaterialized, l4.i_2.d, composer)
					u2.c5_2.g(onBack, null, false, null, null,
						f3.t_2.d(-932509229, TintedHeaderContent(tint, 3), composer), composer,
						196608, 30)
					// The title colour is tint itself, whereas the kind 1 dialog reads its text
					// colours from u2.x0_2.
					u2.z7_2.b("Channel Settings", null, tint, a.a_2.A(20), null, a5.l.v, null, 0L, null, 0L, 0, false,
						0, 0, null, composer, 199686, 0, 131026)
					composer.q(true)
				} else {
					composer.W()
				}
			}

			4 -> {
				val onDate = action as Function0<*>
				if (composer.T(changed and 1, (changed and 0x11) != 16)) {
					// Kinds 4, 5 and 6 differ only in the callback name, the f3.t_2.d key and the
					// second TintedButtonContent argument, which is 5, 15 or 16.
					u2.c5_2.g(onDate, t1.d2_2.c, false, null, null,
						f3.t_2.d(1023951000, TintedButtonContent(tint, 5, 0.toByte()), composer), composer, 196656, 28)
				} else {
					composer.W()
				}
			}

			5 -> {
				val onEdited = action as Function0<*>
				if (composer.T(changed and 1, (changed and 0x11) != 16)) {
					u2.c5_2.g(onEdited, t1.d2_2.c, false, null, null,
						f3.t_2.d(1190986490, TintedButtonContent(tint, 15, 0.toByte()), composer), composer, 196656, 28)
				} else {
					composer.W()
				}
			}

			6 -> {
				val onWrite = action as Function0<*>
				if (composer.T(changed and 1, (changed and 0x11) != 16)) {
					u2.c5_2.g(onWrite, t1.d2_2.c, false, null, null,
						f3.t_2.d(1427880383, TintedButtonContent(tint, 16, 0.toByte()), composer), composer, 196656, 28)
				} else {
					composer.W()
				}
			}

			else -> {
				val onNotifications = action as Function1<*, *>
				if (composer.T(changed and 1, (changed and 0x11) != 16)) {
					// composer.g decides whether the stored adapter is replaced. With an unchanged
					// onNotifications and a stored value other than x2.o_2.a, the adapter returned
					// by composer.Q() is reused.
					val invalid = composer.g(onNotifications)
					// Remembered click handler wrapping the callback
					var onClick = composer.Q()
					if (invalid || onClick === x2.o_2.a) {
						onClick = CallbackAdapter(9, onNotifications)
						composer.n0(onClick)
					}
					u2.c5_2.g(onClick as Function0<*>, t1.d2_2.c, false, null, null,
						f3.t_2.d(-1877867160, TintedIconContent(tint, 17), composer), composer, 196656, 28)
				} else {
					composer.W()
				}
			}
		}
	}
}
