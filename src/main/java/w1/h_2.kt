/*
 * Implements x1.b0 by sending each query to one of its fields. The item count comes from b.j().b,
 * key lookup comes from c.m, and the per-index value comes from b.i. e emits content through
 * x1.n_2.b.
 */
package w1

class h_2(@JvmField val a: z_2, @JvmField val b: f_2, @JvmField val c: c4.a_2) : x1.b0 {
    /**
     * Only b is compared, so instances that differ in a or c are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is h_2) return false
        return this.b == other.b
    }

    override fun hashCode(): Int {
        return b.hashCode()
    }

    override fun e(index: Int, key: Any?, composer: x2.s_2, changed: Int) {
        composer.e0(1493551140)
        val dirty = (if (composer.e(index)) 4 else 2) or changed or
                (if (composer.i(key)) 32 else 16) or (if (composer.g(this)) 256 else 128)
        // With changed 0 and all three checks false, dirty is 2|16|128 = 146, so the second
        // argument to composer.T is false.
        if (composer.T(dirty and 1, (dirty and 0x93) != 146)) {
            x1.n_2.b(
                key, index, this.a.q, f3.t_2.d(726189336, v1.l(this, index, 3), composer), composer,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70)
            )
        } else {
            composer.W()
        }
        val scopeUpdate = composer.u()
        if (scopeUpdate != null) {
            // Restarts this item with the same arguments on recomposition
            scopeUpdate.d = d2.f_2(this, index, key, changed, 13)
        }
    }

    override fun a(): Int {
        return this.b.j().b
    }

    override fun d(key: Any?): Int {
        return this.c.m(key)
    }

    override fun b(index: Int): Any {
        // A non-null value from c.o wins over b.k.
        val maybeKey = this.c.o(index)
        if (maybeKey == null) {
            return this.b.k(index)
        }
        return maybeKey
    }

    override fun c(index: Int): Any? {
        return this.b.i(index)
    }
}
