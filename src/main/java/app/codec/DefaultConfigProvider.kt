/*
 * Supplies the wall-clock time, fixed scale values, a MediaCodec adapter factory and a scheduler
 * configuration keyed by priority. e picks the asynchronous or default adapter depending on
 * d0_2.a. get builds a fresh priority map on every call and wraps it. The companion object
 * converts hex text, UTF-8 text and raw arrays into yh.l byte strings.
 */
package app.codec

import g7.X
import j7.d0_2
import app.codec.i_2
import app.codec.j_2
import app.codec.k_2
import java.io.IOException
import java.util.Arrays
import java.util.Collections

class DefaultConfigProvider : j_2, rb.b_2, za.b_2, yb.a_2 {

    override fun a() = System.currentTimeMillis()

    override fun b(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun c(): jb.a_2 {
        throw IllegalStateException("not implemented")
    }

    override fun d(value: Float) = false

    @Throws(IOException::class)
    override fun e(configuration: i_2): k_2 {
        // Any value that passes the second test also passes the first, so only d0_2.a >= 31
        // decides the branch.
        return if (d0_2.a >= 23 && d0_2.a >= 31) {
            // The track type comes from the MIME field of the configured format. It is used both
            // in the log message and to build the asynchronous adapter factory.
            val trackType = g7.v0_2.f(configuration.c.X)
            j7.b_2.D(
                "Creating an asynchronous MediaCodec adapter for track type ${
                    d0_2.y(
                        trackType
                    )
                }"
            )
            sh.k_2(trackType).e(configuration)
        } else {
            th.b_2().e(configuration)
        }
    }

    override fun f() = 1f

    override fun g() = 0f

    override fun isEmpty() = true

    /**
     * Creates three vb.b_2 entries, each built from two longs and a set of flags. Only VERY_LOW
     * requires DEVICE_IDLE, and its first value equals its second.
     */
    override fun get(): Any {
        val PRIORITY_TO_CONFIGURATION: MutableMap<mb.d_2, vb.b_2> = HashMap()

        val setFlags: Set<vb.c_2> = Collections.emptySet()
        val build = vb.b_2(
            30000L, 86400000L, setFlags
        )
        PRIORITY_TO_CONFIGURATION[mb.d_2.DEFAULT] = build

        val build1 = vb.b_2(
            1000L, 86400000L, setFlags,
        )
        PRIORITY_TO_CONFIGURATION[mb.d_2.HIGHEST] = build1

        val build2 = vb.b_2(
            86400000L, 86400000L,
            Collections.unmodifiableSet(HashSet(Arrays.asList(vb.c_2.DEVICE_IDLE))),
        )
        PRIORITY_TO_CONFIGURATION[mb.d_2.VERY_LOW] = build2

        // Exactly three priorities are filled in above, so adding a constant to mb.d_2 without a
        // matching entry makes every call throw.
        if (PRIORITY_TO_CONFIGURATION.keys.size < mb.d_2.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        // The wrapper gets a new DefaultConfigProvider rather than this instance.
        return vb.a_2(DefaultConfigProvider(), PRIORITY_TO_CONFIGURATION)
    }

    companion object {
        /**
         * An odd-length string fails the require with IllegalArgumentException. Each pair of
         * characters becomes one byte as high digit shl 4 plus low digit, so digits 1 and 15 give
         * 16 + 15 = 31.
         */
        fun hexToBytes(s: String): yh.l {
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                val d1 = zh.b_2.a(s[i * 2]) shl 4
                val d2 = zh.b_2.a(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return yh.l(result)
        }

        fun encodeUtf8(c1: String): yh.l {
            val data = yh.l(c1.toByteArray(Charsets.UTF_8))
            // The source string is stored in field c next to its encoded bytes.
            data.c = c1
            return data
        }

        fun copyOfBytes(bytes: ByteArray): yh.l {
            // The range check runs with offset 0 and a byte count equal to the array length.
            // copyOfRange then makes a copy, so later writes to bytes do not affect the result.
            yh.b_2.e(bytes.size.toLong(), 0, bytes.size.toLong())
            return yh.l(bytes.copyOfRange(0, bytes.size + 0))
        }
    }
}
