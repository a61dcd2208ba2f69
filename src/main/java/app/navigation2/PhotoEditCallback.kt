/*
 * Implements one three-argument callback with two behaviours, chosen by which constructor set
 * kind. Kind 0 builds the photo viewer's content: it clamps two progress values, derives offsets
 * and a scale from them, and passes DismissHandler, CallbackAdapter, ReloadFlowCollector and
 * LayerTransform objects on to s and content. Kind 1 takes an edited image Uri, a caption and an
 * aspect ratio, and updates the matching saved message in memory and on disk. It then launches
 * StickerEditSaver, and clears four states whether or not a save happened. Both constructors fill
 * the same loosely typed fields, which invoke casts back according to kind.
 */
package app.navigation2

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.media.UploadResult
import app.chat.ImageUtils2
import app.chat.SavedMessageRow
import app.chat.StickerEditSaver
import callbacks.CallbackAdapter
import effects.LayerTransform
import app.viewer.DismissHandler
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import bare.X2 as x2

class PhotoEditCallback : Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 for the viewer-content constructor and 1 for the save constructor; any other value takes
     * the save branch.
     */
    val kind: Int
    /**
     * The first to sixth fields hold different argument types per kind, so each must be read only
     * with the cast used in the matching branch of invoke.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val scope: CoroutineScope
    val fifth: Any?
    val enabled: Boolean
    /**
     * In kind 1, stateA is a busy flag: a save is skipped while it is true, and it is set true
     * before the save task launches.
     */
    val stateA: x2.c1_2
    val stateB: x2.c1_2
    val stateC: x2.c1_2
    val stateD: x2.c1_2
    val stateE: x2.c1_2
    val stateF: x2.c1_2
    val sixth: Any?

    /** Content of the photo viewer's BoxWithConstraints. */
    constructor(density: i5.c_2, v: l1.c_2, w: l1.c_2, onCrop: Function0<*>, scope: CoroutineScope, onDone: Function0<*>, enabled: Boolean, stateA: x2.c1_2, stateB: x2.h1_2, stateC: x2.c1_2, stateD: x2.i1_2, stateE: x2.c1_2, stateF: x2.h1_2, content: f3.s_2) {
        this.kind = 0
        this.first = density
        this.second = v
        this.third = w
        this.fourth = onCrop
        this.scope = scope
        this.fifth = onDone
        this.enabled = enabled
        this.stateA = stateA
        this.stateB = stateB as x2.c1_2
        this.stateC = stateC
        this.stateD = stateD as x2.c1_2
        this.stateE = stateE
        this.stateF = stateF as x2.c1_2
        this.sixth = content
    }

    /** Saves an edited photo with its caption for a message. */
    constructor(row: SavedMessageRow, caption: String, enabled: Boolean, context: Context, scope: CoroutineScope, stateA: x2.c1_2, stateC: x2.c1_2, stateE: x2.c1_2, collection: cf.c_2, firestore: FirebaseFirestore, stateB: x2.c1_2, stateF: x2.c1_2, stateD: x2.c1_2, stateG: x2.c1_2) {
        this.kind = 1
        this.first = row
        this.second = caption
        this.enabled = enabled
        this.third = context
        this.scope = scope
        this.stateA = stateA
        this.stateC = stateC
        this.stateE = stateE
        this.fourth = collection
        this.fifth = firestore
        this.stateB = stateB
        this.stateF = stateF
        this.stateD = stateD
        this.sixth = stateG
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val v = first as i5.c_2
                val w = second as l1.c_2
                val x = third as l1.c_2
                val y = fourth as Function0<*>
                val z = fifth as Function0<*>
                val h1 = stateB as x2.h1_2
                val i1 = stateD as x2.i1_2
                val h11 = stateF as x2.h1_2
                val content = sixth as f3.s_2
                val boxScope = p1 as t1.w_2
                val s = p2 as x2.s_2
                var intValue = p3 as Int
                // When bits 1 and 2 are both clear, one of them is filled from s.g(boxScope); for
                // example, 0 becomes 4 or 2.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (s.g(boxScope)) 4 else 2)
                }
                // 0x13 masks bits 0, 1 and 4, so an input of 18 (bits 1 and 4 set) passes false as
                // the second argument.
                if (s.T(intValue and 1, (intValue and 0x13) != 18)) {
                    val h01 = v.h0(boxScope.d())
                    val h02 = v.h0(boxScope.c())
                    // The progress is clamped to 0..1, so 1.4 becomes 1.0 and -0.2 becomes 0.
                    val coerceIn = (w.d() as Number).toFloat().coerceIn(0.0f, 1.0f)
                    val min = Math.min(0.1f, 0.1f)
                    val h03 = v.h0(30f)
                    val coerceIn1 = (x.d() as Number).toFloat().coerceIn(0.0f, 1.0f)
                    val f1 = 38f
                    val d1 = stateA
                    // Only true when stateA holds true and either clamped progress exceeds 0.001.
                    val z1 = (d1.value as Boolean) && (coerceIn > 0.001f || coerceIn1 > 0.001f)
                    // The scale shrinks at most by min; for example, coerceIn 0.5 gives 1 -
                    // 0.1*0.5 = 0.95, so it stays within 0.9..1.0.
                    val f2 = 1.0f - min * coerceIn
                    val f4 = 0.02f * h01
                    val f5 = h1.g() * f4 * coerceIn
                    // Worked example with h01 = 1000, h1.g() = 1, coerceIn = 0.5 and coerceIn1 =
                    // 0.2: f4 = 20, f5 = 10 and f6 = 200 + 10 = 210.
                    val f6 = h1.g() * h01 * coerceIn1 + f5
                    val c = scope
                    val z2 = s.g(y) or s.i(c) or s.i(w) or s.i(x) or s.g(z)
                    var o3 = s.Q()
                    val e = stateC
                    val f7 = stateE
                    val a = x2.o_2.a
                    // The stored object is rebuilt when any checked input reports true or the
                    // stored value is the sentinel x2.o_2.a; otherwise the earlier instance is
                    // reused.
                    if (z2 || o3 === a) {
                        o3 = DismissHandler(y, c, e, i1, f7, h1, h11, d1, w, x, z)
                        s.n0(o3)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val function = o3 as (Boolean) -> Unit
                    var o4 = s.Q()
                    if (s.g(function) || o4 === a) {
                        o4 = CallbackAdapter(2, function)
                        s.n0(o4)
                    }
                    val function1 = o4 as Function0<*>
                    val b = enabled
                    // The flag is true only when enabled is set and the value read from stateC is
                    // not true.
                    val z3 = b && !readBooleanState(e)
                    val z4 = s.h(b) or s.d(h02) or s.i(w) or s.g(function) or s.i(c) or s.i(x)
                    var o5 = s.Q()
                    if (z4 || o5 === a) {
                        val collector = ReloadFlowCollector(b, function, c, e, i1, f7, h02, w, h1, h11, d1, x)
                        // The collector is wrapped as a suspend lambda over a Flow so that it can
                        // be stored and passed as a two-argument function.
                        val onBack: suspend (Flow<Any?>) -> Unit = { flow -> collector.collect(flow) }
                        o5 = onBack
                        s.n0(o5)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val backHandler = o5 as Function2<Any?, Any?, Any?>
                    h0.p_2.e(0, backHandler, s, z3)
                    val c2 = t1.d2_2.c
                    val z5 = s.d(f6) or s.d(f2) or s.h(z1) or s.d(h03) or s.d(coerceIn)
                    var o6 = s.Q()
                    if (z5 || o6 === a) {
                        // Receives both derived offsets, the scale, the flag, the first clamped
                        // progress, the constant 38 and h11.
                        val transform = LayerTransform(f6, f2, z1, h03, coerceIn, f1, h11, 0)
                        s.n0(transform)
                        o6 = transform
                    }
                    @Suppress("UNCHECKED_CAST")
                    val r = s3.d0_2.s(c2, o6 as Function1<Any?, Any?>)
                    val u0 = t1.p_2.d(l3.c_2.a, false)
                    val hashCode = s.T.hashCode()
                    val s1 = s.m()
                    val r1 = l3.a_2.c(r, s)
                    val b1 = l4.i_2.b
                    s.g0()
                    if (s.S) {
                        s.l(b1)
                    } else {
                        s.q0()
                    }
                    x2.j_2.B(u0, l4.i_2.f, s)
                    x2.j_2.B(s1, l4.i_2.e, s)
                    x2.j_2.m(s, hashCode, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, s)
                    x2.j_2.B(r1, l4.i_2.d, s)
                    // content receives the CallbackAdapter that wraps the DismissHandler, not the
                    // handler itself.
                    content.invoke(function1, s, 0)
                    s.q(true)
                } else {
                    // When s.T returns false, nothing is built and only s.W runs.
                    s.W()
                }
                return Unit
            }
            else -> {
                val v = first as SavedMessageRow
                val w = second as String
                val x = third as Context
                val y = fourth as cf.c_2
                val z = fifth as FirebaseFirestore
                val d0 = sixth as x2.c1_2
                val uri = p1 as Uri
                val caption = p2 as String
                var f1: Float? = p3 as Float
                val floatValue: Float = f1!!
                // A blank key skips the save, but the resets at the end still run.
                if (!w.isBlank()) {
                    val d1 = stateA
                    if (!(d1.value as Boolean) && !enabled) {
                        val e = v.isEditable()
                        val a = v.id
                        if (e) {
                            val u = ImageUtils2.readFileDetails(x, uri)
                            if (!u.mimeType.startsWith("image/")) {
                                // Non-image content only shows a short toast (duration 0 is
                                // LENGTH_SHORT), and no row changes.
                                Toast.makeText(x, "Could not read edited photo", 0).show()
                            } else {
                                // Only a finite, positive ratio from the editor is used.
                                if (!(Math.abs(floatValue) <= Float.MAX_VALUE) || !(floatValue > 0.0f)) {
                                    f1 = null
                                }
                                // The ratio falls back first to the row's stored aspect ratio,
                                // then to 1.0.
                                val f2: Float = f1 ?: v.aspectRatio ?: 1.0f
                                val s1 = caption.trim()
                                val s2 = uri.toString()
                                val w1 = v.copy(caption = s1, mediaUri = s2, aspectRatio = f2)
                                val e1 = stateC
                                @Suppress("UNCHECKED_CAST")
                                val value = e1.value as List<SavedMessageRow>
                                // Every row with the edited id is replaced; if none matches, the
                                // list comes back unchanged.
                                val list = value.map { w2 -> if (w2.id == a) w1 else w2 }
                                e1.value = list
                                val f4 = stateE
                                @Suppress("UNCHECKED_CAST")
                                f4.value = (f4.value as Map<Any?, Any?>) + (a to uri.toString())
                                // The updated list is saved before the busy flag is set and the
                                // background save is launched.
                                ImageUtils2.saveMessages(x, w, list)
                                d1.value = true
                                scope.launch(block = StickerEditSaver(x, uri, u, w1, f2, y, v, s1, w, e1 as MutableState<List<SavedMessageRow>>, z,
                                    f4 as MutableState<Map<String, UploadResult>>, d1 as MutableState<Boolean>))
                            }
                        }
                    }
                }
                // These resets run on every path through kind 1, including blank keys, busy or
                // disabled states, rows that are not editable, and non-image files.
                stateB.value = false
                stateF.value = null
                stateD.value = null
                d0.value = null
                return Unit
            }
        }
    }
}
