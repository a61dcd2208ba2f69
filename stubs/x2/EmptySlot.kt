// Stand-in glue: puts the runtime's own Composer.Empty into the static "nothing remembered yet" fields
// of the marker holders (x2.o_2.a, app.state2.ComposerEmpty2.EMPTY ...). Lowered code declares those
// fields with invented marker types (x2.f_2, app.state2.ComposerEmpty ...) and compares them with
// rememberedValue() by identity, so the field must hold Composer.Empty itself; the marker types are
// interfaces (which the JVM does not check on field stores), so the value is stored with Unsafe.
package x2

import androidx.compose.runtime.Composer

internal object EmptySlot {
    private val unsafe: sun.misc.Unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
        .apply { isAccessible = true }.get(null) as sun.misc.Unsafe

    /** Stores Composer.Empty into every static field of [owner] whose type is one of the marker types. */
    @Suppress("DEPRECATION")
    fun fill(owner: Class<*>) {
        for (field in owner.declaredFields) {
            if (!java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
            if (field.type != f_2::class.java && !field.type.isAssignableFrom(f_2::class.java)) continue
            if (field.type == Any::class.java) continue
            unsafe.putObjectVolatile(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), Composer.Empty)
        }
    }
}
