// Stand-in: firebase-firestore's local/remote engine (not served here). One in-process document store per
// process: documents by path, writes applied atomically under one lock, snapshot listeners told after each
// commit on their executor (the main thread by default), so that what one screen writes another reads.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.firebase.Timestamp
import java.util.Date
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

internal sealed class Write(val path: String) {
    class Put(path: String, val data: Map<*, *>, val options: SetOptions?) : Write(path)
    class Patch(path: String, val fields: List<Pair<String, Any?>>) : Write(path)
    class Remove(path: String) : Write(path)
}

internal object FirestoreStore {
    val lock = Any()
    private val docs = TreeMap<String, LinkedHashMap<String, Any?>>()
    private val registrations = CopyOnWriteArrayList<Registration>()

    /** Listeners are told later on the main thread, as Firestore does (inline only where there is no main looper). */
    val mainExecutor = Executor { r ->
        val looper = Looper.getMainLooper()
        if (looper == null) r.run() else Handler(looper).post(r)
    }

    fun read(path: String): Map<String, Any?>? = synchronized(lock) { docs[path]?.let { deepCopy(it) } }

    /** Documents directly under [collectionPath] (or, with [group], under any collection of that id). */
    fun children(collectionPath: String, group: Boolean): List<Pair<String, Map<String, Any?>>> = synchronized(lock) {
        docs.entries.filter { (path, _) ->
            val parent = path.substringBeforeLast('/', "")
            if (group) collectionPath.isEmpty() || parent.substringAfterLast('/') == collectionPath else parent == collectionPath
        }.map { it.key to deepCopy(it.value) }
    }

    fun hasChildrenUnder(docPath: String): Boolean = synchronized(lock) {
        docs.keys.any { it.startsWith("$docPath/") }
    }

    /** Applies [writes] atomically; throws FirebaseFirestoreException(NOT_FOUND) if an update targets a missing document. */
    fun commit(writes: List<Write>) {
        // Writes are refused here when any path starts with the store's denied prefix, before
        // anything is applied. The real SDK decides this with security rules on the server.
        val denied = FirebaseFirestore.getInstance().deniedWrites
        if (denied != null && writes.any { it.path.startsWith(denied) }) throw FirebaseFirestoreException(
            "PERMISSION_DENIED: Missing or insufficient permissions.", FirebaseFirestoreException.Code.PERMISSION_DENIED)
        synchronized(lock) {
            val staged = HashMap<String, LinkedHashMap<String, Any?>?>()
            fun current(path: String) = if (staged.containsKey(path)) staged[path] else docs[path]?.let { deepCopy(it) }
            for (w in writes) {
                when (w) {
                    is Write.Put -> {
                        val base = if (w.options != null && w.options.merge) current(w.path) ?: LinkedHashMap() else LinkedHashMap()
                        val fields = w.options?.fields
                        if (fields != null) {
                            for (f in fields) {
                                val v = getPath(w.data, f)
                                if (v === Absent) continue
                                applyAt(base, f, v)
                            }
                        } else if (w.options != null && w.options.merge) {
                            mergeInto(base, w.data)
                        } else {
                            // A FieldValue.delete() in a set without merge just removes the key
                            // here. The real SDK rejects it with IllegalArgumentException, since
                            // delete is only allowed in update() or a merging set.
                            for ((k, v) in w.data) applyAt(base, listOf(k.toString()), v)
                        }
                        staged[w.path] = base
                    }
                    is Write.Patch -> {
                        val base = current(w.path) ?: throw cf.x_2(
                            "NOT_FOUND: No document to update: ${w.path}", FirebaseFirestoreException.Code.NOT_FOUND
                        )
                        for ((f, v) in w.fields) applyAt(base, FieldPath.split(f), v)
                        staged[w.path] = base
                    }
                    is Write.Remove -> staged[w.path] = null
                }
            }
            for ((path, data) in staged) if (data == null) docs.remove(path) else docs[path] = data
        }
        notifyListeners()
    }

    // ---- listeners ----

    class Registration(
        val executor: Executor,
        val compute: () -> Any,
        val deliver: (Any) -> Unit,
    ) : ListenerRegistration {
        @Volatile var active = true
        var last: Any? = null
        override fun remove() {
            active = false
            registrations.remove(this)
        }
    }

    fun listen(executor: Executor?, compute: () -> Any, deliver: (Any) -> Unit): ListenerRegistration {
        val reg = Registration(executor ?: mainExecutor, compute, deliver)
        registrations.add(reg)
        val first = synchronized(lock) { compute().also { reg.last = it } }
        reg.executor.execute { if (reg.active) deliver(first) }
        return reg
    }

    private fun notifyListeners() {
        for (reg in registrations) {
            val next = synchronized(lock) {
                val n = reg.compute()
                if (n == reg.last) null else n.also { reg.last = it }
            } ?: continue
            reg.executor.execute { if (reg.active) reg.deliver(next) }
        }
    }

    // ---- values ----

    object Absent

    /** The map a set() writes: a map as given, or a plain object's properties. */
    fun normalizeTop(data: Any): Map<*, *> = data as? Map<*, *> ?: ObjectMapper.toMap(data)

    fun getPath(data: Map<*, *>?, path: List<String>): Any? {
        var cur: Any? = data
        for (seg in path) {
            if (cur !is Map<*, *> || !cur.containsKey(seg)) return Absent
            cur = cur[seg]
        }
        return cur
    }

    private fun mergeInto(target: LinkedHashMap<String, Any?>, data: Map<*, *>) {
        for ((k, v) in data) {
            val key = k.toString()
            if (v is Map<*, *> && v.isNotEmpty()) {
                val existing = target[key]
                val child = if (existing is Map<*, *>) LinkedHashMap(existing.entries.associate { it.key.toString() to it.value })
                else LinkedHashMap()
                mergeInto(child, v)
                target[key] = child
            } else applyAt(target, listOf(key), v)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun applyAt(root: LinkedHashMap<String, Any?>, path: List<String>, value: Any?) {
        var map = root
        for (seg in path.dropLast(1)) {
            val next = map[seg]
            map = if (next is LinkedHashMap<*, *>) next as LinkedHashMap<String, Any?>
            else LinkedHashMap<String, Any?>().also { map[seg] = it }
        }
        val key = path.last()
        if (value is FieldValue) {
            val old = map[key]
            when (value.kind) {
                FieldValue.Kind.DELETE -> map.remove(key)
                // This uses the device clock at commit. In the real SDK the server sets the time,
                // and local snapshots show null for a pending server timestamp by default.
                FieldValue.Kind.SERVER_TIMESTAMP -> map[key] = Timestamp.now()
                FieldValue.Kind.INCREMENT -> {
                    val by = value.operand as Number
                    map[key] = if (old is Number) addNumbers(old, by) else normalize(by)
                }
                FieldValue.Kind.ARRAY_UNION -> {
                    val list = (old as? List<*>)?.toMutableList() ?: mutableListOf()
                    for (e in value.elements) { val n = normalize(e); if (list.none { valuesEqual(it, n) }) list.add(n) }
                    map[key] = list
                }
                FieldValue.Kind.ARRAY_REMOVE -> {
                    val list = (old as? List<*>)?.toMutableList() ?: mutableListOf()
                    for (e in value.elements) { val n = normalize(e); list.removeAll { valuesEqual(it, n) } }
                    map[key] = list
                }
            }
        } else map[key] = normalize(value)
    }

    private fun addNumbers(a: Number, b: Number): Number =
        if ((a is Long || a is Int) && (b is Long || b is Int || b is Short || b is Byte)) a.toLong() + b.toLong()
        else a.toDouble() + b.toDouble()

    /** Turns app values into the stored types (Long, Double, Timestamp, lists, maps). */
    fun normalize(v: Any?): Any? = when (v) {
        // Chars become Strings and arrays (ByteArray included) are stored here. The real SDK
        // rejects Characters and asks for a List in place of an array.
        null, is String, is Boolean, is Long, is Double, is Timestamp, is DocumentReference, is Blob, is GeoPoint -> v
        is Int -> v.toLong()
        is Short -> v.toLong()
        is Byte -> v.toLong()
        is Float -> v.toDouble()
        is Number -> v.toDouble()
        is Date -> Timestamp(v)
        is Char -> v.toString()
        is Enum<*> -> v.name
        is FieldValue -> when (v.kind) {
            FieldValue.Kind.SERVER_TIMESTAMP -> Timestamp.now()
            FieldValue.Kind.INCREMENT -> normalize(v.operand)
            FieldValue.Kind.ARRAY_UNION -> v.elements.map { normalize(it) }.distinct()
            else -> null
        }
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m ->
            for ((k, x) in v) if (!(x is FieldValue && x.kind == FieldValue.Kind.DELETE)) m[k.toString()] = normalize(x)
        }
        is Collection<*> -> v.map { normalize(it) }
        is Array<*> -> v.map { normalize(it) }
        is ByteArray -> Blob.fromBytes(v)
        else -> ObjectMapper.toMap(v)
    }

    @Suppress("UNCHECKED_CAST")
    fun deepCopy(v: Map<String, Any?>): LinkedHashMap<String, Any?> =
        LinkedHashMap<String, Any?>().also { m -> for ((k, x) in v) m[k] = copyValue(x) }

    @Suppress("UNCHECKED_CAST")
    private fun copyValue(x: Any?): Any? = when (x) {
        is Map<*, *> -> deepCopy(x as Map<String, Any?>)
        is List<*> -> x.map { copyValue(it) }
        else -> x
    }

    fun valuesEqual(a: Any?, b: Any?): Boolean = compareValues(a, b) == 0 && typeRank(a) == typeRank(b)

    private fun typeRank(v: Any?): Int = when (v) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Timestamp, is Date -> 3
        is String -> 4
        is Blob -> 5
        is DocumentReference -> 6
        is GeoPoint -> 7
        is List<*> -> 8
        is Map<*, *> -> 9
        else -> 10
    }

    fun compareValues(a: Any?, b: Any?): Int {
        val ra = typeRank(a); val rb = typeRank(b)
        if (ra != rb) return ra.compareTo(rb)
        return when (a) {
            null -> 0
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> {
                b as Number
                if ((a is Long || a is Int) && (b is Long || b is Int)) a.toLong().compareTo(b.toLong())
                else a.toDouble().compareTo(b.toDouble())
            }
            is Timestamp -> a.compareTo(if (b is Date) Timestamp(b) else b as Timestamp)
            is Date -> Timestamp(a).compareTo(if (b is Date) Timestamp(b) else b as Timestamp)
            is String -> a.compareTo(b as String)
            is Blob -> a.compareTo(b as Blob)
            is DocumentReference -> a.path.compareTo((b as DocumentReference).path)
            is GeoPoint -> a.compareTo(b as GeoPoint)
            is List<*> -> {
                b as List<*>
                for (i in 0 until minOf(a.size, b.size)) { val c = compareValues(a[i], b[i]); if (c != 0) return c }
                a.size.compareTo(b.size)
            }
            is Map<*, *> -> {
                b as Map<*, *>
                val ka = a.keys.map { it.toString() }.sorted(); val kb = b.keys.map { it.toString() }.sorted()
                for (i in 0 until minOf(ka.size, kb.size)) {
                    val c = ka[i].compareTo(kb[i]); if (c != 0) return c
                    val d = compareValues(a[ka[i]], b[kb[i]]); if (d != 0) return d
                }
                ka.size.compareTo(kb.size)
            }
            else -> a.toString().compareTo(b.toString())
        }
    }

    /** Stops every snapshot listener (terminate). */
    fun stopListeners() {
        for (reg in registrations) reg.remove()
    }

    /** Removes every document (for a test's fresh start). */
    fun clear() {
        synchronized(lock) { docs.clear() }
        notifyListeners()
    }
}
