/*
 * Collects static helpers for layout, path parsing, encoding and icons. Two functions take a
 * composer and change bitmasks, fill any missing argument bits by asking the composer about each
 * argument, reuse stored objects or build defaults, pass everything to a further call, and record
 * a restart value. A parser turns path strings of command letters and numbers into node arrays,
 * trimming its scratch buffer through resizeFloats. Base64, SHA-256 and address encoders sit
 * beside two icons that are built on first read and then served from static cache fields, which
 * are the only state the members share.
 */
package app.signal.keys

import android.util.Base64
import handlers.StateDirectionLambda
import kotlinx.coroutines.CoroutineScope
import lambdas.LatestValueLambda
import lambdas.StateMappingLambda
import org.signal.libsignal.protocol.SignalProtocolAddress
import p6.c
import ra.f
import outlined.Outlines
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KProperty0
import bare.X2 as x2

object UiUtils {
    /**
     * Holds the icon built by the photoCameraIcon getter; it is null until the first read, after
     * which the getter returns this instance.
     */
    @JvmField
    var photoCameraCache: y3.f_2? = null

    /**
     * Plays the same role for screenShareIcon: it is filled on the first read and returned on
     * every later one.
     */
    @JvmField
    var screenShareCache: y3.f_2? = null

    @JvmField
    var otherIconCache: y3.f_2? = null

    @JvmField
    var extraIconCache: y3.f_2? = null

    /**
     * Packs one change group per argument into dirtyAll (state in 0xe, modifier in 0x70,
     * extraCount in 0xe000, spacing in 0x70000, reverse in 0xe000000) and puts key into dirtyKey.
     * Each group comes from changed when it is non-zero and from a composer check otherwise. The
     * method then either skips and keeps the supplied arguments, or resolves defaults and calls
     * r2.h_2.d. In both cases it hands a z1.c_2 holding the resolved values to the scope from
     * composer.u().
     */
    @JvmStatic
    fun StyledSurface(
        spacing: Float,
        extraCount: Int,
        changed: Int,
        defaults: Int,
        scrollConnection: e4.a_2,
        content: f3.s_2,
        key: Function1<*, *>,
        alignment: l3.i_2,
        modifier: l3.r_2,
        overscroll: n1.u1_2?,
        flingBehavior: q1.j_2,
        snapPosition: q1.q_2,
        contentPadding: t1.q1_2,
        composer: x2.s_2,
        state: z1.b_2,
        pageSize: z1.g_2,
        reverse: Boolean,
    ) {
        var spacingValue = spacing
        composer.e0(1860873769)
        // A group left at zero in changed is filled with one of two values: 4 when
        // composer.g(state) is true, else 2. For example, changed = 0 and a true check give
        // dirtyState = 4.
        val dirtyState = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
        // 0xd80 sets bits 0x180 and 0xc00 without consulting any argument, so those groups never
        // reach a composer check.
        var dirty = (if ((changed and 0x30) == 0) dirtyState or (if (composer.g(modifier)) 32 else 16) else dirtyState) or 0xd80
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.e(extraCount)) 16384 else 8192)
        }
        // Bit 0x20 of defaults marks spacing as absent. Its group is then forced to 0x30000, and
        // on the default path spacing becomes 0f.
        val spacingDefault = defaults and 0x20
        if (spacingDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.d(spacingValue)) 131072 else 65536)
        }
        // 0x180000 is always set; when changed leaves the 0xc00000 group empty, 0x400000 is added
        // as well, giving 0x580000.
        var dirtyFlags = 0x180000 or dirty
        if ((0xc00000 and changed) == 0) {
            dirtyFlags = 0x580000 or dirty
        }
        // reverse adds 0x4000000 or 0x2000000, and 0x30000000 is always set.
        val dirtyAll = (if ((0x6000000 and changed) == 0) dirtyFlags or (if (composer.h(reverse)) 67108864 else 33554432) else dirtyFlags) or 0x30000000
        // key is recorded in its own mask: 4 or 2 from composer.i(key), plus the fixed bits
        // 0x6590.
        val dirtyKey = (if (composer.i(key)) 4 else 2) or 0x6590
        val resolvedConnection: e4.a_2
        val resolvedAlignment: l3.i_2
        val resolvedOverscroll: n1.u1_2?
        val resolvedFling: q1.j_2
        val resolvedSnap: q1.q_2
        val resolvedPadding: t1.q1_2
        val resolvedPageSize: z1.g_2
        // 0x12492493 picks bit 0 and the smallest bit of every three-bit group. Comparing against
        // 306783378 (0x12492492) is false only when bit 0 is clear and every group has that bit
        // set, as happens when each ternary picked its lower value (2, 16, 128 and so on).
        // dirtyKey must likewise equal 9362 under 0x2493 for the second argument to be false.
        if (composer.T(dirtyAll and 1, (0x12492493 and dirtyAll) != 306783378 || (dirtyKey and 0x2493) != 9362)) {
            composer.Y()
            val dirtyMain: Int
            val dirtyKeyMain: Int
            // Supplied arguments are kept when bit 0 of changed is set and composer.C() returns
            // false. In every other case the seven optional arguments are replaced by defaults
            // below.
            if ((changed and 1) != 0 && !composer.C()) {
                composer.W()
                // Both branches clear the 0x1c00000 group of dirtyAll and the 0x1c70 bits of
                // dirtyKey before the masks are repacked for r2.h_2.d.
                dirtyMain = dirtyAll and 0x1c00000.inv()
                dirtyKeyMain = dirtyKey and 0x1c70.inv()
                resolvedConnection = scrollConnection
                resolvedAlignment = alignment
                resolvedOverscroll = overscroll
                resolvedFling = flingBehavior
                resolvedSnap = snapPosition
                resolvedPadding = contentPadding
                resolvedPageSize = pageSize
            } else {
                val zero = 0f
                val defaultPadding = t1.s1_2(zero, zero, zero, zero)
                spacingValue = if (spacingDefault != 0) 0f else spacingValue
                // Only the state group of dirtyAll is carried into this local mask; 0x30000
                // supplies fixed bits for the other inputs.
                val flingStateBits = (dirtyAll and 0xe) or 0x30000
                val decayHolder = z1.t_2()
                val animationSpec = k1.b1_2.a(composer)
                val springSpec = l1.d_2.k(0.0f, 400.0f, 1f, 1)
                val density = composer.k(m4.q1_2.h) as i5.c_2
                val layoutDirection = composer.k(m4.q1_2.n) as i5.m_2
                // The state test reads the 0xe group. A value of 0 becomes 6 after xor 6, which
                // exceeds 4, so composer.g(state) decides. A value of 4 counts as changed
                // outright, and values 2 and 6 count as unchanged. A group of 2 therefore leaves
                // inputsChanged to the spec and holder checks.
                val inputsChanged = ((((flingStateBits and 0xe) xor 6) > 4 && composer.g(state)) || (flingStateBits and 6) == 4) or
                    composer.g(animationSpec) or composer.g(springSpec) or composer.g(decayHolder)
                val flingChanged = composer.g(density) or inputsChanged or composer.e(layoutDirection.ordinal)
                // A new fling object is built only when flingChanged is true or composer.Q()
                // returns the marker x2.o_2.a. Otherwise the object returned by composer.Q() is
                // reused; a newly built one is passed to composer.n0.
                var rememberedFling = composer.Q()
                val empty = x2.o_2.a
                if (flingChanged || rememberedFling === empty) {
                    val directionLambda = StateDirectionLambda(21, state, layoutDirection)
                    val snapProvider = q1.d_2(state, directionLambda, decayHolder)
                    rememberedFling = q1.j_2(snapProvider, animationSpec, springSpec)
                    composer.n0(rememberedFling)
                }
                resolvedFling = rememberedFling as q1.j_2
                dirtyMain = dirtyAll and 0x1c00000.inv()
                // The scroll connection depends on state alone, so it is rebuilt only by the same
                // state-group test used for the fling object.
                val connectionStateBits = (dirtyAll and 0xe) or 0x1b0
                val connectionChanged = (((connectionStateBits and 0xe) xor 6) > 4 && composer.g(state)) || (connectionStateBits and 6) == 4
                var rememberedConnection = composer.Q()
                if (connectionChanged || rememberedConnection === empty) {
                    rememberedConnection = z1.a_2(state)
                    composer.n0(rememberedConnection)
                }
                val defaultConnection = rememberedConnection as z1.a_2
                val defaultSnap = q1.p_2.c
                resolvedOverscroll = n1.v1_2.a(composer)
                dirtyKeyMain = dirtyKey and 0x1c70.inv()
                resolvedPageSize = z1.g_2.a
                resolvedAlignment = l3.c_2.k
                resolvedConnection = defaultConnection
                resolvedSnap = defaultSnap
                resolvedPadding = defaultPadding
            }
            composer.r()
            // The shifts move each group into the slot r2.h_2.d expects. For example, (dirtyMain
            // shr 3) and 0xe moves modifier's 0x70 group into 0xe, so a modifier value of 32
            // arrives as 4, while (dirtyMain shl 3) and 0x70 moves state the opposite way.
            val shiftedDown = dirtyMain shr 6
            val shiftedUp = dirtyMain shl 12
            r2.h_2.d(
                spacingValue,
                extraCount,
                ((dirtyMain shr 3) and 0xe) or 0x6000 or ((dirtyMain shl 3) and 0x70) or (dirtyMain and 0x380) or
                    ((dirtyMain shr 18) and 0x1c00) or (0x380000 and shiftedDown) or (0xe000000 and shiftedUp) or
                    (shiftedUp and 0x70000000),
                ((dirtyMain shr 9) and 0xe) or 0xc00 or ((dirtyKeyMain shl 6) and 0x380) or (0xe000 and shiftedDown) or 0x1b0000,
                resolvedConnection,
                content,
                key,
                resolvedAlignment,
                modifier,
                resolvedOverscroll,
                resolvedFling,
                resolvedSnap,
                resolvedPadding,
                composer,
                state,
                resolvedPageSize,
                reverse,
            )
        } else {
            // When the body is skipped, the supplied optional arguments are used as they are, so
            // the restart value below receives them.
            composer.W()
            resolvedConnection = scrollConnection
            resolvedAlignment = alignment
            resolvedOverscroll = overscroll
            resolvedFling = flingBehavior
            resolvedSnap = snapPosition
            resolvedPadding = contentPadding
            resolvedPageSize = pageSize
        }
        // The restart value is built from the resolved arguments together with the original
        // changed and defaults masks.
        val scope = composer.u()
        if (scope != null) {
            scope.d = z1.c_2(
                state, modifier, resolvedPadding, resolvedPageSize, extraCount, spacingValue, resolvedAlignment,
                resolvedFling, reverse, key, resolvedConnection, resolvedSnap, resolvedOverscroll, content, changed, defaults,
            )
        }
    }

    /**
     * Works like StyledSurface, with orientation fixed to vertical and two groups filled from the
     * constants 0 and false. It stores a property built from content and state, a coroutine scope,
     * a measure policy, a semantics object and, when scrolling is enabled, a snap object. It then
     * calls x1.n_2.a with a modifier chain built from these and finally stores a y1.g_2 restart
     * value.
     */
    @JvmStatic
    fun ValueBoundContent(
        state: y1.v_2,
        itemProvider: y1.t_2,
        modifier: l3.r_2,
        contentPadding: t1.s1_2,
        behavior: p1.c1_2,
        scrollEnabled: Boolean,
        overscroll: n1.u1_2,
        spacing: Float,
        extraSpacing: Float,
        content: Function1<*, *>,
        composer: x2.s_2,
        changed: Int,
        changed2: Int,
    ) {
        val orientation = p1.z1_2.Vertical
        composer.e0(-1904835166)
        var dirty = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            // This group stands for the fixed value 0 rather than a parameter; the 0x30000 group
            // does the same for false through composer.h(false).
            dirty = dirty or (if (composer.e(0)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            // Bit 0x200 of changed selects the check for itemProvider: composer.g when the bit is
            // clear, composer.i when it is set.
            dirty = dirty or (if (if ((changed and 0x200) == 0) composer.g(itemProvider) else composer.i(itemProvider)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.g(modifier)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.g(contentPadding)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.h(false)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.g(behavior)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.h(scrollEnabled)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.g(overscroll)) 67108864 else 33554432)
        }
        val dirtyAll = if ((changed and 0x30000000) == 0) dirty or (if (composer.d(spacing)) 536870912 else 268435456) else dirty
        // extraSpacing and content go into a second mask built from changed2, using groups 0xe and
        // 0x70.
        val dirtySpacing = if ((changed2 and 6) == 0) changed2 or (if (composer.d(extraSpacing)) 4 else 2) else changed2
        val dirty2 = if ((changed2 and 0x30) == 0) dirtySpacing or (if (composer.i(content)) 32 else 16) else dirtySpacing
        // The skip test mirrors StyledSurface. dirty2 must equal 18 under 0x13, meaning bit 0 is
        // clear and both groups carry their lower values, 2 and 16.
        if (composer.T(dirtyAll and 1, (dirtyAll and 0x12492493) != 306783378 || (dirty2 and 0x13) != 18)) {
            composer.Y()
            if ((changed and 1) != 0 && !composer.C()) {
                composer.W()
            }
            composer.r()
            val stateBits = dirtyAll and 0xe
            // contentBits joins the state group with content's 0x70 group; only the state part is
            // tested in stateChanged.
            val contentBits = stateBits or (dirty2 and 0x70)
            val latestContent = x2.j_2.A(content, composer)
            val stateChanged = (((contentBits and 0xe) xor 6) > 4 && composer.g(state)) || (contentBits and 6) == 4
            var rememberedProperty = composer.Q()
            val empty = x2.o_2.a
            if (stateChanged || rememberedProperty === empty) {
                x2.j_2.y()
                val policy = x2.f_2.d
                // Two derived values are chained, both with policy x2.f_2.d. latestState is built
                // from latestContent, and mappedState from latestState together with state.
                // u2.x3_2 then wraps mappedState as a property reference named value, which is
                // later cast to KProperty0.
                val latestState = x2.j_2.j(LatestValueLambda(latestContent, 13), policy)
                x2.j_2.y()
                val mappedState = x2.j_2.j(StateMappingLambda(21, latestState, state), policy)
                rememberedProperty = u2.x3_2(0, mappedState, x2.d3_2::class.java, "value", "getValue()Ljava/lang/Object;", 3)
                composer.n0(rememberedProperty)
            }
            val property = rememberedProperty as KProperty0<*>
            // The coroutine scope is created only when the slot holds the marker. No argument is
            // checked, so later changes to the inputs never replace it.
            var rememberedScope = composer.Q()
            if (rememberedScope === empty) {
                rememberedScope = x2.m0.j(EmptyCoroutineContext, composer)
                composer.n0(rememberedScope)
            }
            val scope = rememberedScope as CoroutineScope
            val graphics = composer.k(m4.q1_2.g) as s3.b0
            val shifted6 = dirtyAll shr 6
            val shifted12 = dirtyAll shr 12
            // policyBits regroups dirtyAll and dirty2 so each input sits in the slot tested below.
            // contentPadding moves from 0x6000 to 0x180 by shr 6, spacing from 0x30000000 to
            // 0x30000 by shr 12, extraSpacing from 0x6 to 0x180000 by shl 18, and itemProvider
            // from 0x180 to 0x6000000 by shl 18.
            val policyBits = (shifted6 and 0x1c00) or (stateBits or (shifted6 and 0x380)) or ((dirtyAll shl 9) and 0xe000) or
                (shifted12 and 0x70000) or ((dirty2 shl 18) and 0x380000) or ((dirtyAll shl 18) and 0xe000000)
            val propertyChanged = ((((policyBits and 0xe) xor 6) > 4 && composer.g(state)) || (policyBits and 6) == 4) or
                composer.g(property)
            // Each term follows the state rule. A group of 0 xors to 0x180, which is above 256, so
            // composer.g(contentPadding) decides, while a group of exactly 256 counts as changed.
            // The measure policy is rebuilt if any term, the property or graphics reports a
            // change.
            val layoutChanged = ((((policyBits and 0x380) xor 0x180) > 256 && composer.g(contentPadding)) || (policyBits and 0x180) == 256) or
                propertyChanged or
                ((((policyBits and 0x1c00) xor 0xc00) > 2048 && composer.h(false)) || (policyBits and 0xc00) == 2048) or
                ((((policyBits and 0xe000) xor 0x6000) > 16384 && composer.e(0)) || (policyBits and 0x6000) == 16384) or
                ((((policyBits and 0x70000) xor 0x30000) > 131072 && composer.d(spacing)) || (policyBits and 0x30000) == 131072) or
                ((((policyBits and 0x380000) xor 0x180000) > 1048576 && composer.d(extraSpacing)) || (policyBits and 0x180000) == 1048576)
            val policyChanged = ((((policyBits and 0xe000000) xor 0x6000000) > 67108864 && composer.g(itemProvider)) || (policyBits and 0x6000000) == 67108864) or
                layoutChanged or composer.g(graphics)
            var rememberedPolicy = composer.Q()
            if (policyChanged || rememberedPolicy === empty) {
                rememberedPolicy = y1.n_2(state, itemProvider, property, contentPadding, spacing, scope, graphics)
                composer.n0(rememberedPolicy)
            }
            val measurePolicy = rememberedPolicy as x1.f0_2
            // semanticsBits joins the state group with the fixed false value's group, moved from
            // 0x30000 to 0x30 by shr 12 to match the composer.h(false) test that follows.
            val semanticsBits = stateBits or (shifted12 and 0x70)
            val semanticsStateChanged = (((semanticsBits and 0xe) xor 6) > 4 && composer.g(state)) || (semanticsBits and 6) == 4
            val semanticsChanged = ((((semanticsBits and 0x70) xor 0x30) > 32 && composer.h(false)) || (semanticsBits and 0x30) == 32) or
                semanticsStateChanged
            var rememberedSemantics = composer.Q()
            if (semanticsChanged || rememberedSemantics === empty) {
                rememberedSemantics = y1.s_2(state)
                composer.n0(rememberedSemantics)
            }
            val semanticsState = rememberedSemantics as y1.s_2
            val scrollModifier: l3.r_2
            if (scrollEnabled) {
                composer.c0(-1834596342)
                // The negated form gives the same result as the other state tests: it is true when
                // the state group is 4, or when it is 0 and composer.g(state) is true.
                val snapChanged = !((((stateBits xor 6) <= 4) || !composer.g(state)) && (dirtyAll and 6) != 4)
                var rememberedSnap = composer.Q()
                if (snapChanged || rememberedSnap === empty) {
                    rememberedSnap = y1.a_2(state)
                    composer.n0(rememberedSnap)
                }
                // The snap object is built and read only when scrollEnabled is true; otherwise
                // scrollModifier is l3.o_2.a.
                scrollModifier = x1.n_2.m(rememberedSnap as y1.a_2, state.k, orientation)
                composer.q(false)
            } else {
                composer.c0(-1834291488)
                composer.q(false)
                scrollModifier = l3.o_2.a
            }
            // The modifier chain is built by .d calls in this order: the caller's modifier,
            // state.i, state.j, the x1.n_2.n wrapper with property and semantics, scrollModifier
            // and state.t.i. The result is then passed to n1.m_2.p with overscroll, behavior and
            // scrollEnabled.
            x1.n_2.a(
                property,
                n1.m_2.p(
                    x1.n_2.n(modifier.d(state.i).d(state.j), property, semanticsState, orientation, scrollEnabled)
                        .d(scrollModifier).d(state.t.i),
                    state, orientation, overscroll, scrollEnabled, behavior, state.r, null,
                ),
                state.m,
                measurePolicy,
                composer,
                0,
            )
        } else {
            composer.W()
        }
        // As in StyledSurface, the restart value keeps the original arguments and both change
        // masks.
        val restartScope = composer.u()
        if (restartScope != null) {
            restartScope.d = y1.g_2(
                state, itemProvider, modifier, contentPadding, behavior, scrollEnabled, overscroll, spacing, extraSpacing,
                content, changed, changed2,
            )
        }
    }

    // Both arguments pack two floats: the high 32 bits hold x, the low 32 bits hold y.
    @JvmStatic
    fun rectFromOffsetAndSize(rectf: Long, rectwh: Long): r3.c_2 {
        // Offset (2, 3) with size (10, 5) gives left 2, top 3, right 12 and bottom 8. Right and
        // bottom are sums, so a negative size yields right below left or bottom above top.
        val left = java.lang.Float.intBitsToFloat((rectf shr 32).toInt())
        val top = java.lang.Float.intBitsToFloat((rectf and 4294967295L).toInt())
        val right = java.lang.Float.intBitsToFloat((rectf shr 32).toInt()) + java.lang.Float.intBitsToFloat((rectwh shr 32).toInt())
        val bottom = java.lang.Float.intBitsToFloat((rectf and 4294967295L).toInt()) + java.lang.Float.intBitsToFloat((rectwh and 4294967295L).toInt())
        return r3.c_2(left, top, right, bottom)
    }

    @JvmStatic
    fun base64Decode(style: String): ByteArray {
        // Flag 2 is Base64.NO_WRAP; malformed input makes Base64.decode throw
        // IllegalArgumentException.
        return Base64.decode(style, 2)
    }

    @JvmStatic
    fun sha256Hex(style: String): String {
        // The input is hashed as UTF-8, and each of the 32 digest bytes is formatted as two
        // lowercase hex digits, giving 64 characters. Negative bytes print as their unsigned
        // value, so -1 prints as "ff".
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = style.toByteArray(StandardCharsets.UTF_8)
        val hash = digest.digest(bytes)
        return hash.joinToString(separator = "") { "%02x".format(it) }
    }

    @JvmStatic
    fun addressToBase64(addr: SignalProtocolAddress): String {
        // Encodes "name.deviceId" as UTF-8 with Base64.NO_WRAP; for name "x" and device 1, the
        // encoded text is "x.1".
        return Base64.encodeToString((addr.name + "." + addr.deviceId).toByteArray(Charsets.UTF_8), 2)
    }

    @JvmStatic
    fun getStringOrEmpty(map: Map<*, *>, signerValue: String): String {
        // A missing key, a null value and a non-String value all yield the empty string.
        return (map[signerValue] as? String) ?: ""
    }

    @JvmStatic
    fun base64Encode(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, 2)
    }

    @JvmStatic
    fun resizeFloats(floats: FloatArray, newCount: Int): FloatArray {
        // Negative sizes are rejected. Otherwise a new array of newCount holds the first
        // min(newCount, size) values followed by zeros, so [1, 2, 3] resized to 5 gives [1, 2, 3,
        // 0, 0] and resized to 2 gives [1, 2].
        if (newCount < 0) {
            throw IllegalArgumentException()
        } else {
            val oldCount = floats.size
            if (oldCount < 0) {
                throw ArrayIndexOutOfBoundsException()
            } else {
                val count = Math.min(newCount, oldCount)
                val destination = FloatArray(newCount)
                System.arraycopy(floats, 0, destination, 0, count)
                return destination
            }
        }
    }

    /**
     * Splits the string at every ASCII letter other than e and E. Each segment's first character
     * is taken as the command and the rest is parsed into numbers, while z and Z segments get no
     * numbers. "M1 2z" gives M with [1, 2] and z with none, and an empty string gives an empty
     * array. A number that fails to parse raises a RuntimeException quoting its segment.
     */
    @JvmStatic
    fun parsePathNodes(nodesStr: String): Array<t5.d_2> {
        val list = ArrayList<t5.d_2>()
        var start = 0
        // end starts at 1, so the first character always belongs to the first segment, even when
        // it is a letter.
        var end = 1
        while (end < nodesStr.length) {
            // Advance to the next command letter; 'e' and 'E' belong to exponents.
            while (end < nodesStr.length) {
                val charAt = nodesStr[end]
                // Each product is zero or negative only when the character lies between the two
                // letters inclusive, so this matches A to Z and a to z.
                if (((charAt - 'Z') * (charAt - 'A') <= 0 || (charAt - 'z') * (charAt - 'a') <= 0) && charAt != 'e' && charAt != 'E') {
                    break
                }
                end++
            }
            // Characters up to and including the space are trimmed, so whitespace-only segments
            // are dropped.
            val s = nodesStr.substring(start, end).trim { it <= ' ' }
            if (!s.isEmpty()) {
                val floats: FloatArray
                if (s[0] != 'z' && s[0] != 'Z') {
                    try {
                        // s.length bounds how many numbers a segment can hold, since each number
                        // takes at least one character and the command letter is skipped.
                        val floats2 = FloatArray(s.length)
                        val length = s.length
                        var count = 0
                        // Scanning starts at index 1, past the command letter, and each pass reads
                        // one number beginning at start1.
                        var start1 = 1
                        while (start1 < length) {
                            var previousWasExponent = false
                            var seenDot = false
                            var endFound = false
                            var explicitEnd = false
                            var position = start1
                            while (position < s.length) {
                                val c = s[position]
                                if (c != ' ') {
                                    if (c != 'E' && c != 'e') {
                                        when (c) {
                                            ',' -> {
                                                previousWasExponent = false
                                                endFound = true
                                            }
                                            '-' -> {
                                                // A minus sign starts a new number unless it follows an exponent.
                                                if (position != start1 && !previousWasExponent) {
                                                    previousWasExponent = false
                                                    endFound = true
                                                    explicitEnd = true
                                                } else {
                                                    previousWasExponent = false
                                                }
                                            }
                                            '.' -> {
                                                // A second dot starts a new number.
                                                if (!seenDot) {
                                                    previousWasExponent = false
                                                    seenDot = true
                                                } else {
                                                    previousWasExponent = false
                                                    endFound = true
                                                    explicitEnd = true
                                                }
                                            }
                                            else -> previousWasExponent = false
                                        }
                                    } else {
                                        // e or E marks a following minus as part of the exponent,
                                        // so "1e-5" stays one number.
                                        previousWasExponent = true
                                    }
                                } else {
                                    previousWasExponent = false
                                    endFound = true
                                }
                                if (endFound) {
                                    break
                                }
                                position++
                            }
                            // Empty tokens, such as the space after the comma in "1, 2", are
                            // skipped rather than stored.
                            if (start1 < position) {
                                floats2[count] = s.substring(start1, position).toFloat()
                                count++
                            }
                            // explicitEnd leaves start1 on the minus or dot so that character
                            // begins the next number, while a space or comma is skipped. For
                            // "l-1-2.5.5" this yields -1, -2.5 and 0.5.
                            start1 = if (explicitEnd) position else position + 1
                        }
                        // The scratch array is cut down to the count of numbers actually read.
                        floats = resizeFloats(floats2, count)
                    } catch (e: NumberFormatException) {
                        throw RuntimeException(Outlines.concat("error in parsing \"", s, "\""), e)
                    }
                } else {
                    floats = FloatArray(0)
                }
                list.add(t5.d_2(s[0], floats))
            }
            // The next segment begins at the letter that ended this one.
            start = end
            end++
        }
        // A final command letter with nothing after it is never reached by the loop and is added
        // here with no numbers. For "M1 2" the loop ends with start equal to the length, so
        // nothing is added.
        if (end - start == 1 && start < nodesStr.length) {
            list.add(t5.d_2(nodesStr[start], FloatArray(0)))
        }
        return list.toTypedArray()
    }

    @JvmStatic
    fun copyPathNodes(nodes: Array<t5.d_2>): Array<t5.d_2> {
        // Returns a new array of the same size, whose elements come from the t5.d_2 constructor
        // that takes the existing node.
        return Array(nodes.size) { index -> t5.d_2(nodes[index]) }
    }

    @JvmStatic
    fun getOrDefaultValue(keyValueStorePreferenceStore: p6.b_2, key: p6.d_2, defaultValue: Serializable): Any {
        // defaultValue is returned only when keyValueStorePreferenceStore.c(key) yields null.
        return keyValueStorePreferenceStore.c(key) ?: defaultValue
    }

    val photoCameraIcon: y3.f_2
        /**
         * The icon is built on the first read and stored in photoCameraCache, and every later read
         * returns that same object. Two filled paths go into the builder: the first from a node
         * list starting at (12, 12), the second from Outlines helpers and the body calls.
         */
        @JvmStatic get() {
            val cached = photoCameraCache
            if (cached != null) {
                return cached
            }
            val builder = y3.e_2("Filled.PhotoCamera", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val black = s3.w_2.b
            val lensFill = s3.w0_2(black)
            val lens = arrayListOf(
                y3.n_2(12.0f, 12.0f),
                y3.v_2(-3.2f, 0.0f),
                y3.r_2(3.2f, 3.2f, 0.0f, true, true, 6.4f, 0.0f),
                y3.r_2(3.2f, 3.2f, 0.0f, true, true, -6.4f, 0.0f),
            )
            y3.e_2.a(builder, lens, 0, lensFill)
            val bodyFill = s3.w0_2(black)
            val body = Outlines.pathWithLine(9.0f, 2.0f, 7.17f, 4.0f)
            body.h(4.0f, 4.0f)
            body.e(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            body.n(12.0f)
            body.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            body.g(16.0f)
            body.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            body.h(22.0f, 6.0f)
            body.e(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            body.g(-3.17f)
            Outlines.appendLines(body, 15.0f, 2.0f, 9.0f, 2.0f)
            body.j(12.0f, 17.0f)
            body.e(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
            body.l(2.24f, -5.0f, 5.0f, -5.0f)
            body.l(5.0f, 2.24f, 5.0f, 5.0f)
            body.l(-2.24f, 5.0f, -5.0f, 5.0f)
            body.c()
            y3.e_2.a(builder, body.b, 0, bodyFill)
            val icon = builder.b()
            photoCameraCache = icon
            return icon
        }

    val screenShareIcon: y3.f_2
        /**
         * Caches through screenShareCache in the same way as photoCameraIcon. Here a single path
         * object receives all the drawing calls and is added to the builder once.
         */
        @JvmStatic get() {
            val cached = screenShareCache
            if (cached != null) {
                return cached
            }
            val builder = y3.e_2("Filled.ScreenShare", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = s3.w0_2(s3.w_2.b)
            val path = Outlines.pathAt(20.0f, 18.0f)
            path.e(1.1f, 0.0f, 1.99f, -0.9f, 1.99f, -2.0f)
            path.h(22.0f, 6.0f)
            path.e(0.0f, -1.11f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.h(4.0f, 4.0f)
            path.e(-1.11f, 0.0f, -2.0f, 0.89f, -2.0f, 2.0f)
            path.n(10.0f)
            path.e(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
            path.h(0.0f, 18.0f)
            path.n(2.0f)
            path.g(24.0f)
            path.n(-2.0f)
            path.g(-4.0f)
            path.c()
            path.j(13.0f, 14.47f)
            path.n(-2.19f)
            path.e(-2.78f, 0.0f, -4.61f, 0.85f, -6.0f, 2.72f)
            path.e(0.56f, -2.67f, 2.11f, -5.33f, 6.0f, -5.87f)
            path.h(13.0f, 7.0f)
            path.i(4.0f, 3.73f)
            path.i(-4.0f, 3.74f)
            path.c()
            y3.e_2.a(builder, path.b, 0, fill)
            val icon = builder.b()
            screenShareCache = icon
            return icon
        }

    // Returns the stored value if present, otherwise the minimum or maximum Int depending on the mode.
    @JvmStatic
    fun valueOrExtreme(value: coil.size.Dimension, mode: ra.f_2): Int {
        // Only a ra.a_2 value has its f field returned; any other Dimension falls through to the
        // mode.
        if (value is ra.a_2) {
            return value.f
        }
        // Ordinal 0 gives Int.MIN_VALUE, ordinal 1 gives Int.MAX_VALUE, and any other ordinal
        // throws NoWhenBranchMatchedException.
        return when (mode.ordinal) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun itemCoordinate(selectFirst: Boolean, layout: w1.n_2, index: Int): Int {
        // Both cases read element index of layout.m as a w1.o_2; selectFirst picks its p field,
        // and otherwise its q field is returned.
        if (selectFirst) {
            return (layout.m.get(index) as w1.o_2).p
        }
        return (layout.m.get(index) as w1.o_2).q
    }
}
