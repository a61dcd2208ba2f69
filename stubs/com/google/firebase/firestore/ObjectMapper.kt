// Stand-in: firebase-firestore's CustomClassMapper (not served here): plain objects to maps (getters and
// public fields) and maps back to objects (no-argument constructor, then setters or fields).
package com.google.firebase.firestore

import java.lang.reflect.Modifier

internal object ObjectMapper {
    fun toMap(obj: Any): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        for (m in obj.javaClass.methods) {
            if (m.parameterCount != 0 || Modifier.isStatic(m.modifiers) || m.declaringClass == Any::class.java) continue
            val name = when {
                m.name.startsWith("get") && m.name.length > 3 && m.name != "getClass" -> m.name.substring(3)
                m.name.startsWith("is") && m.name.length > 2 && m.returnType == Boolean::class.javaPrimitiveType -> m.name.substring(2)
                else -> continue
            }
            out[name.replaceFirstChar { it.lowercaseChar() }] = FirestoreStore.normalize(m.invoke(obj))
        }
        for (f in obj.javaClass.fields) if (!Modifier.isStatic(f.modifiers)) out[f.name] = FirestoreStore.normalize(f.get(obj))
        return out
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> convert(value: Any?, type: Class<T>): T? {
        if (value == null) return null
        if (type.isInstance(value)) return value as T
        val boxed: Class<*> = when (type.name) { "long" -> java.lang.Long::class.java; "int" -> java.lang.Integer::class.java; "double" -> java.lang.Double::class.java; "float" -> java.lang.Float::class.java; else -> type }
        if (value is Number) return when (boxed) {
            java.lang.Long::class.java -> value.toLong() as T
            java.lang.Integer::class.java -> value.toInt() as T
            java.lang.Double::class.java -> value.toDouble() as T
            java.lang.Float::class.java -> value.toFloat() as T
            else -> null
        }
        if (value !is Map<*, *>) return null
        // Without a no-argument constructor this gives null, where the SDK's mapper throws.
        val ctor = type.declaredConstructors.firstOrNull { it.parameterCount == 0 } ?: return null
        ctor.isAccessible = true
        val obj = ctor.newInstance() as T
        for ((k, v) in value) {
            val key = k.toString()
            val setter = type.methods.firstOrNull { it.name == "set" + key.replaceFirstChar { c -> c.uppercaseChar() } && it.parameterCount == 1 }
            // A value that fails to convert or set is skipped silently here, where the SDK's
            // mapper throws a deserialize error.
            try {
                if (setter != null) setter.invoke(obj, convert(v, setter.parameterTypes[0] as Class<Any>))
                else type.declaredFields.firstOrNull { it.name == key }?.let { f ->
                    f.isAccessible = true; f.set(obj, convert(v, f.type as Class<Any>))
                }
            } catch (_: ReflectiveOperationException) {
            } catch (_: IllegalArgumentException) {
            }
        }
        return obj
    }
}
