// Stand-in: R8's outlines under the readable name app.video.StringFormatter. Unboxed enums (R8 stores an enum as its
// ordinal + 1, 0 being null): ordinal / ordinalOf / kindOf(v) = the ordinal (NullPointerException for null),
// hasFlag(a, b) = the two values are the same constant, newArray(n) = values() as n fresh slots, stateName(v) =
// the name of CameraX's camera state (Camera2CameraImpl.InternalState, read from camera-camera2 itself).
// String-concatenation outlines: format / formatCount / wrap(value, prefix, suffix) = prefix + value + suffix.
package app.video

object StringFormatter {
    @JvmStatic fun ordinal(value: Int): Int {
        if (value == 0) throw NullPointerException()
        return value - 1
    }

    @JvmStatic fun ordinalOf(value: Int): Int = ordinal(value)

    @JvmStatic fun kindOf(value: Int): Int = ordinal(value)

    @JvmStatic fun hasFlag(value: Int, constant: Int): Boolean = value == constant

    @JvmStatic fun newArray(size: Int): IntArray = IntArray(size)

    private val cameraStates: Array<out Any>? by lazy {
        runCatching { Class.forName("androidx.camera.camera2.internal.Camera2CameraImpl\$InternalState").enumConstants }
            .getOrNull()
    }

    @JvmStatic fun stateName(value: Int): String {
        if (value == 0) return "null"
        val states = cameraStates
        return if (states != null && value - 1 < states.size) (states[value - 1] as Enum<*>).name else value.toString()
    }

    @JvmStatic fun format(value: Any?, prefix: String, suffix: String): String = prefix + value + suffix
    @JvmStatic fun format(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
    @JvmStatic fun formatCount(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
    @JvmStatic fun wrap(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
