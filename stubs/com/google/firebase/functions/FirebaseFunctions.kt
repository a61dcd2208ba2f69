// Stand-in: firebase-functions' FirebaseFunctions, HttpsCallableReference, HttpsCallableResult and
// FirebaseFunctionsException (not served here). Each callable the app calls runs here, in process, doing its
// work on the Firestore stand-in as the signed-in user (see Callables). Callables that fetch outside data (the
// NowPayments deposit ones, the economic calendar) answer from data a test puts in with answerWith, or a run
// names in the system property firebase.functions.<name> (a JSON file).
// Minified members the app calls: FirebaseFunctions.b = getHttpsCallable; HttpsCallableReference K() = call(),
// L(data) = call(data); HttpsCallableResult.a = data. Instances are the minified pf.d_2 / pf.m_2 links.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

open class FirebaseFunctions internal constructor(val region: String) {
    fun getHttpsCallable(name: String) = HttpsCallableReference(name)
    /** getHttpsCallable */
    fun b(name: String) = getHttpsCallable(name)
    fun useEmulator(host: String, port: Int) { emulatorOrigin = "http://$host:$port" }

    // What a callable's HTTP call reads (app.story.DispatchingCallback's then): the URL format (region, project,
    // name), the project, the emulator origin (set by useEmulator) and the HTTP client.
    val urlFormat = "https://%1\$s-%2\$s.cloudfunctions.net/%3\$s"
    val projectId: String? get() = runCatching { FirebaseApp.getInstance().options.projectId }.getOrNull()
    var emulatorOrigin: String? = null
        private set
    val client: okhttp3.OkHttpClient by lazy { okhttp3.OkHttpClient() }

    companion object {
        private val instances = ConcurrentHashMap<String, pf.d_2>()
        internal val outside = ConcurrentHashMap<String, (Any?) -> Any?>()

        @JvmStatic fun getInstance(): pf.d_2 = getInstance("us-central1")
        @JvmStatic fun getInstance(region: String): pf.d_2 = instances.getOrPut(region) { pf.d_2(region) }
        @JvmStatic fun getInstance(app: FirebaseApp): pf.d_2 = getInstance()
        @JvmStatic fun getInstance(app: FirebaseApp, region: String): pf.d_2 = getInstance(region)

        /** Sets how the callable [name], which fetches outside data, answers (from data a run or test supplies). */
        @JvmStatic fun answerWith(name: String, answer: (Any?) -> Any?) { outside[name] = answer }
    }
}

class HttpsCallableReference internal constructor(val name: String) {
    fun call(): Task<pf.m_2> = call(null)
    fun call(data: Any?): Task<pf.m_2> = try {
        Tasks.forResult(pf.m_2(Callables.run(name, data)))
    } catch (e: FirebaseFunctionsException) {
        Tasks.forException(e)
    } catch (e: Exception) {
        // As the Functions server: an error that is not an HttpsError reaches the app as INTERNAL, message "INTERNAL".
        Tasks.forException(FirebaseFunctionsException("INTERNAL", FirebaseFunctionsException.Code.INTERNAL, null))
    }
    /** call() */
    fun K() = call()
    /** call(data) */
    fun L(data: Any?) = call(data)
    fun setTimeout(timeout: Long, units: TimeUnit) {}
    fun withTimeout(timeout: Long, units: TimeUnit) = this
}

open class HttpsCallableResult internal constructor(result: Any?) {
    /** data */
    @JvmField val a: Any? = result
    val data: Any? get() = a
}

class FirebaseFunctionsException(message: String, val code: Code, val details: Any?) : FirebaseException(message) {
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE,
        DATA_LOSS, UNAUTHENTICATED,
    }
}
