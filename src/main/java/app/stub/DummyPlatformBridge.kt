/*
 * Gives one stateless object that implements many interfaces with fixed answers, plus static
 * helpers for view models, typefaces, gradients, buffers and clocks. The font methods c and x both
 * end in createRenderedTypeface, which turns a family name, weight and flags into a platform
 * Typeface. The media-session members refuse work: k throws MediaDrmException, most others throw
 * IllegalStateException, and the rest do nothing or return constants. The class holds no fields,
 * so calls need no order and the shared INSTANCE can be used from anywhere.
 */
package app.stub

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.media.MediaDrmException
import android.os.Bundle
import androidx.lifecycle.f1_2
import androidx.lifecycle.i1_2
import androidx.lifecycle.k1_2
import androidx.lifecycle.k_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import androidx.lifecycle.f
import androidx.lifecycle.g
import androidx.lifecycle.j

open class DummyPlatformBridge : a5.q_2,
    a7.b_2,
    c8.n_2,
    oe.a_2,
    Continuation<Bundle, ec.a_2?>,
    h0.e_2,
    l6.c_2,
    n.w_2,
    rb.b_2,
    q9.d_2,
    t7.v_2 {

    companion object {
        @JvmField
        val INSTANCE = DummyPlatformBridge()

        // --------------------------------------------------------------------------------------------
        // 1. ViewModel Stubs
        // --------------------------------------------------------------------------------------------
        // Creates a provider for the owner's store, using the owner's defaults where it declares them.
        @JvmStatic
        fun viewModelOf(
            owner: k1_2,
            factory: f1_2 = if (owner is k_2) owner.f() else c7.b_2.a_3,
        ): i1_2 {
            // An owner that is not a k_2 gets a7.a_2.b as its extras, matching the fallback
            // factory c7.b_2.a_3 in the default argument.
            val creationExtras: a7.c_2 = if (owner is k_2) owner.g() else a7.a_2.b
            return i1_2(owner.j(), factory, creationExtras)
        }

        // --------------------------------------------------------------------------------------------
        // 2. Font & UI Stubs
        // --------------------------------------------------------------------------------------------
        @JvmStatic
        fun createRenderedTypeface(familyName: String?, weight: a5.l, flags: Int): Typeface {
            // Only this exact case (flags 0, weight a5.l.d and no family) returns the shared
            // Typeface.DEFAULT; every other combination builds a styled face below.
            if (flags == 0 && weight == a5.l.d && familyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            val style = d0.c_2.l(weight, flags)
            // A null or empty family name skips Typeface.create and falls through to
            // defaultFromStyle.
            if (!familyName.isNullOrEmpty()) {
                return Typeface.create(familyName, style)
            }
            return Typeface.defaultFromStyle(style)
        }

        // Offsets are packed as x in the high and y in the low 32 bits.
        @JvmStatic
        fun createDefaultGradient(colors: List<*>): s3.h0_2 {
            // Start is (0, 0) and end is (+infinity, 0), so the gradient runs along x; the mask
            // keeps y's raw bits from sign-extending into the x half.
            val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            val end = (Float.POSITIVE_INFINITY.toRawBits().toLong() shl 32) or
                (0.0f.toRawBits().toLong() and 0xffffffffL)
            return s3.h0_2(colors, null, start, end)
        }

        @JvmStatic
        fun createGradient(
            colors: List<*>,
            startY: Float = 0.0f,
            endY: Float = Float.POSITIVE_INFINITY,
        ): s3.h0_2 {
            // Both points have x 0, so the gradient runs along y; for example startY 10f and endY
            // 50f span y from 10 to 50. The mask stops a negative startY, whose raw bits have the
            // top bit set, from spreading into the x half.
            val start = (0.0f.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)
            val end = (0.0f.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
            return s3.h0_2(colors, null, start, end)
        }

        // --------------------------------------------------------------------------------------------
        // 3. Buffers & Time
        // --------------------------------------------------------------------------------------------
        @JvmStatic
        fun buffer(capacity: Int): mh.s_2 {
            // Capacity is clamped to 4096..1048576: 100 gives 4096, 65536 stays 65536 and
            // 2,000,000 gives 1048576, while zero or negative input yields 4096.
            val size = Math.min(1048576, Math.max(4096, capacity))
            return mh.s_2(yh.i_2(), size)
        }

        @JvmStatic
        fun nanoTimeMicros(): Long {
            // System.nanoTime has an arbitrary origin, so the result only means something as a
            // difference between two calls; toMicros truncates, so 1,999 ns becomes 1.
            return TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
        }
    }

    // --------------------------------------------------------------------------------------------
    // 4. Font Stubs
    // --------------------------------------------------------------------------------------------
    override fun c(weight: a5.l, flags: Int): Typeface {
        // With no family name this yields Typeface.DEFAULT only for flags 0 and weight a5.l.d;
        // otherwise it yields defaultFromStyle with the derived style.
        return createRenderedTypeface(null, weight, flags)
    }

    /**
     * Tries a weight-suffixed family first, then the bare family in style.f. Integer division
     * buckets the weight: an a of 350 gives 3 and "-light", while 600 or 700 give 6 or 7 and, like
     * negatives or values above 1099, keep the bare name.
     */
    override fun x(style: a5.n_2, weight: a5.l, flags: Int): Typeface {
        // The family name gets a suffix for its weight range before the platform is asked for it.
        val familyName = when (weight.a / 100) {
            in 0..1 -> style.f + "-thin"
            in 2..3 -> style.f + "-light"
            4 -> style.f
            5 -> style.f + "-medium"
            in 8..10 -> style.f + "-black"
            else -> style.f
        }
        var typeface: Typeface? = null
        // An empty name skips the probe and goes straight to the final fallback.
        if (familyName.isNotEmpty()) {
            val renderedByPlatform = createRenderedTypeface(familyName, weight, flags)
            val unstyledDefault = Typeface.create(Typeface.DEFAULT, d0.c_2.l(weight, flags))
            val familyOnly = createRenderedTypeface(null, weight, flags)
            // If the suffixed render equals either the styled default or the unnamed render, the
            // platform is taken to have substituted a default for an unknown family, and the
            // result is dropped.
            val hasNamedFamily =
                renderedByPlatform != unstyledDefault &&
                    renderedByPlatform != familyOnly
            if (hasNamedFamily) typeface = renderedByPlatform
        }

        // Reached when the suffixed family was empty or not recognised; style.f itself is then
        // rendered.
        return typeface ?: createRenderedTypeface(style.f, weight, flags)
    }

    // --------------------------------------------------------------------------------------------
    // 5. Media & DRM Stubs
    // --------------------------------------------------------------------------------------------
    @Throws(MediaDrmException::class)
    override fun k(): ByteArray {
        // Every session request fails with this checked exception, so callers get a DRM error
        // instead of a session.
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    /**
     * Silently ignores the data, unlike the members below that throw IllegalStateException.
     */
    override fun p(data: ByteArray) {}

    override fun d(data: ByteArray): Nothing {
        throw IllegalStateException()
    }

    override fun f(): t7.u_2 {
        throw IllegalStateException()
    }

    override fun i(data: ByteArray): o7.b_2 {
        throw IllegalStateException()
    }

    override fun o(data: ByteArray, keys: ByteArray) {
        throw IllegalStateException()
    }

    override fun r(data: ByteArray, response: ByteArray): ByteArray {
        throw IllegalStateException()
    }

    override fun s(response: ByteArray) {
        throw IllegalStateException()
    }

    override fun t(data: ByteArray, entries: List<*>, type: Int, parameters: HashMap<*, *>): t7.t_2 {
        throw IllegalStateException()
    }

    override fun y(name: String, data: ByteArray): Boolean {
        throw IllegalStateException()
    }

    /**
     * Always reports 1, whatever the state.
     */
    override fun u(): Int { return 1 }

    /**
     * Returns a fresh c8.k_2 on every call, whatever id and type are.
     */
    override fun v(id: Int, type: Int): c8.d0_2 {
        return c8.k_2()
    }

    override fun w(value: c8.y_2) {}

    override fun release() {}

    // --------------------------------------------------------------------------------------------
    // 6. App & System Stubs
    // --------------------------------------------------------------------------------------------
    override fun a() {}
    override fun n() {}
    override fun close() {}
    override fun b(menu: n.l, closing: Boolean) {}
    override fun g(menu: n.l): Boolean { return false }
    override fun e(value: pf.g_2) {}
    override fun h(type: Int, value: Any?) {}
    override fun l(value: me.b_2) {}
    override fun m(value: String) {}

    /**
     * Rethrows the received error unchanged, so no Any value is ever returned.
     */
    override fun q(error: l6.b_2): Any {
        throw error
    }

    override fun get(): Any {
        // Each call creates a new single-thread executor and wraps it in a new i0.d_2.
        return i0.d_2(Executors.newSingleThreadExecutor())
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature?>? {
        // 64 is PackageManager.GET_SIGNATURES; a missing package throws NameNotFoundException, and
        // the signatures array may be null.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    /**
     * Every sequence, including an empty one, returns false.
     */
    fun isMatching(sequence: CharSequence): Boolean { return false }

    override fun then(task: Task<Bundle>): ec.a_2? {
        // Task.getResult throws if the task failed or has not completed, so this must run only
        // after completion, as a continuation does.
        val notificationIntent = task.result.getParcelable<Intent>("notification_data")
        // A bundle without a "notification_data" Intent yields null rather than a wrapper.
        return notificationIntent?.let { ec.a_2(it) }
    }
}
