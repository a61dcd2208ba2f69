/*
 * Maps an integer kind to one update on target: most kinds cast the argument and store it or a
 * constant, some call a function held in target, and a few clear state only when an id matches. A
 * wrong argument type throws ClassCastException.
 */
package app.story

import android.net.Uri
import app.media.CallStateHolder
import app.media.OpenChannelRequest
import app.media.OpenChatRequest
import app.signin.ChannelStatus
import java.util.Locale
import n2.a
import n2.b
import n2.c

// Each kind is a separate callback that writes into target.
class StateUpdater(
    val target: x2.c1_2<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val c = p1 as j4.z_2; target.value = j4.c0_2.g(c).E(c, true)
            }
            1 -> target.value = (p1 as ga.g_2).b.b.b as? Uri
            2 -> target.value = (p1 as q3.z_2).a()
            3 -> target.value = p1 as Boolean
            4 -> {
                p1 as ga.i_2; target.value = true
            }
            5 -> {
                p1 as ga.g_2; target.value = "Couldn't load photo"
            }
            6 -> {
                p1 as ga.i_2; target.value = true
            }
            7 -> {
                p1 as ga.g_2; target.value = false
            }
            8 -> {
                val p = p1 as s3.r0_2
                p.c(if (target.value as Boolean) 1f else 0f)
            }
            9 -> {
                val c = p1 as n2.h_2
                target.value = (if (c.c) c.b else c.a)
            }
            10 -> {
                val it = p1 as List<*>
                if (target != null) {
                    target.value = it
                }
            }
            // Kinds 11, 15 and 16 expect target to already hold a function, which receives the
            // argument; 16 returns its result as a Float.
            11 -> (target.value as (r3.b_2) -> Unit).invoke(p1 as r3.b_2)
            12 -> target.value = p1 as j4.z_2
            13 -> target.value = p1 as j4.z_2
            14 -> target.value = p1 as j4.z_2
            15 -> (target.value as (Float) -> Unit).invoke(p1 as Float)
            16 -> return (target.value as (Float) -> Number).invoke(p1 as Float).toFloat()
            17 -> return if (target.value != ChannelStatus.Idle) k1.q0_2.b else null
            18 -> target.value = p1 as Boolean
            19 -> target.value = p1 as Boolean
            20 -> {
                // Only a completion whose id matches the current request clears it, so an id from
                // an older request leaves a newer one and its call state untouched.
                val id = p1 as Long; if ((target.value as OpenChannelRequest?)?.requestId == id) {
                    target.value = null; CallStateHolder.callInfoState.value = null
                }
            }
            21 -> {
                val id = p1 as Long; if ((target.value as OpenChatRequest?)?.requestId == id) {
                    target.value = null; CallStateHolder.openCallState.value = null
                }
            }
            22 -> {
                val id = p1 as Long; if ((target.value as OpenChannelRequest?)?.requestId == id) {
                    target.value = null; CallStateHolder.callInfoState.value = null
                }
            }
            23 -> target.value = p1 as Boolean
            24 -> {
                p1 as j4.z_2; target.value = true
            }
            25 -> {
                // Trimming happens before the 64-character cut, so leading spaces don't use up the
                // limit.
                p1 as String; target.value = p1.trim().take(64)
            }
            26 -> {
                p1 as String; target.value = p1.substringAfter("@")
                    .lowercase(Locale.US)
            }
            27 -> target.value = p1 as String
            28 -> {
                // Stores null when the new text equals the current value, e.g. "a" over "a" yields
                // null; otherwise the text is stored.
                p1 as String; target.value = p1.takeIf { target.value != it }
            }
            else -> target.value = p1 as String
        }
        // Every kind ends here with Unit except 16 and 17, which return early.
        return Unit
    }
}
