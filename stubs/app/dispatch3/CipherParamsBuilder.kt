// Stand-in: an R8-merged class under the readable name app.dispatch3.CipherParamsBuilder, each use its own form:
// - a vectorized animation spec's holder (spec), as app.diskcache.OpaqueHolder's VectorSpec kind hands on to it;
// - the key builder of firebase-auth's shaded Tink, as app.util.MultiTypeHolder kind 2 builds an AES-CTR-HMAC key
//   with it (kind 6: AesCtrHmacAeadKey.Builder);
// - activity 1.12's NavigationEventDispatcher, as app.navigation.CallbackRouter uses it, joined to the build's activity
//   (1.10.1 has no navigation events): it wraps an OnBackPressedDispatcher, and addCallback registers there a back
//   callback that hands each event on to the navigation-event callback (o9.AppState) while that is enabled; the
//   AppState's setEnabled and remove reach it;
// - lifecycle's ViewModelProvider(store, factory, extras) and firestore's BatchGetDocuments response observer, as
//   app.dispatch5.TypedDelegate kinds 18 and 7 build them; firebase-auth's phone credential (q_2.c) is typed by it.
package app.dispatch3

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import kotlin.reflect.KClass
import com.google.android.gms.internal.firebase_auth_api.AesCtrHmacKey
import com.google.android.gms.internal.firebase_auth_api.m4_2
import com.google.android.gms.internal.firebase_auth_api.u7_2

class CipherParamsBuilder(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var aesKeyBytes: u7_2? = null
    @JvmField var macKeyBytes: u7_2? = null
    @JvmField var idRequirement: Int? = null
    @JvmField var parameters: Any? = null

    /** The vectorized animation spec of the spec form (app.diskcache.OpaqueHolder's VectorSpec kind hands on to it). */
    @JvmField var spec: app.internal.VectorSpec? = null

    fun durationNanos(initialValue: app.internal.ValueVector, targetValue: app.internal.ValueVector, initialVelocity: app.internal.ValueVector): Long =
        spec!!.durationNanos(initialValue, targetValue, initialVelocity)
    fun valueAt(playTimeNanos: Long, initialValue: app.internal.ValueVector, targetValue: app.internal.ValueVector, initialVelocity: app.internal.ValueVector) =
        spec!!.valueAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    fun velocityAt(playTimeNanos: Long, initialValue: app.internal.ValueVector, targetValue: app.internal.ValueVector, initialVelocity: app.internal.ValueVector) =
        spec!!.velocityAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    fun endVelocity(initialValue: app.internal.ValueVector, targetValue: app.internal.ValueVector, initialVelocity: app.internal.ValueVector) =
        spec!!.endVelocity(initialValue, targetValue, initialVelocity)

    /** The back dispatcher of the navigation-event form. */
    @JvmField var dispatcher: OnBackPressedDispatcher? = null

    constructor(dispatcher: OnBackPressedDispatcher) : this(0, false) {
        this.dispatcher = dispatcher
    }

    /** lifecycle's ViewModelProvider form (app.dispatch5.TypedDelegate kind 18): get(class, key) hands on to the real one. */
    @JvmField var viewModelProvider: androidx.lifecycle.ViewModelProvider? = null

    constructor(
        store: androidx.lifecycle.ViewModelStore,
        factory: androidx.lifecycle.ViewModelProvider.Factory,
        extras: androidx.lifecycle.viewmodel.CreationExtras,
    ) : this(0, false) {
        viewModelProvider = androidx.lifecycle.ViewModelProvider(store, factory, extras)
    }

    fun get(modelClass: KClass<out androidx.lifecycle.ViewModel>, key: String): androidx.lifecycle.ViewModel =
        viewModelProvider!!.get(key, modelClass.java)

    /** firestore Datastore's BatchGetDocuments response observer (app.dispatch5.TypedDelegate kind 7): the datastore,
     * the documents read so far, the keys asked for and the source that completes with them. */
    @JvmField var datastore: Any? = null
    @JvmField var results: MutableList<Any?>? = null
    @JvmField var keys: List<Any?>? = null
    @JvmField var source: com.google.android.gms.tasks.TaskCompletionSource<Any?>? = null

    constructor(
        datastore: Any?,
        results: MutableList<Any?>,
        keys: List<Any?>,
        source: com.google.android.gms.tasks.TaskCompletionSource<Any?>,
    ) : this(0, false) {
        this.datastore = datastore
        this.results = results
        this.keys = keys
        this.source = source
    }

    fun build(): Any = AesCtrHmacKey(aesKeyBytes!!, macKeyBytes!!, parameters as m4_2)

    companion object {
        @JvmStatic
        fun addCallback(eventDispatcher: CipherParamsBuilder, callback: o9.AppState) {
            val registered = object : OnBackPressedCallback(callback.enabled) {
                override fun handleOnBackStarted(backEvent: BackEventCompat) = callback.onStarted(backEvent.story())
                override fun handleOnBackProgressed(backEvent: BackEventCompat) = callback.onProgressed(backEvent.story())
                override fun handleOnBackPressed() = callback.onCompleted()
                override fun handleOnBackCancelled() = callback.onCancelled()
            }
            callback.registered = registered
            eventDispatcher.dispatcher!!.addCallback(registered)
        }

        private fun BackEventCompat.story() = o9.Story(touchX, touchY, progress, swipeEdge)
    }
}
