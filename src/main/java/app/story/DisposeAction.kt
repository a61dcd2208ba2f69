/*
 * Undoes a registration when dispose is called, with kind choosing which teardown runs. host is
 * the object something was attached to, and registered is the observer, listener, callback or
 * value to detach. Each branch casts both fields to the types its kind expects, so a mismatched
 * pair throws ClassCastException. Most kinds remove a single observer or listener. Kind 5 emits an
 * exit value and clears a state, kind 22 counts down shared users of a view, and kind 24 detaches
 * a renderer from video tracks and releases it.
 */
package app.story

import android.content.Context
import android.net.ConnectivityManager
import android.content.BroadcastReceiver
import android.content.ComponentCallbacks
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.camera.view.PreviewView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.call.ConferenceManager
import app.call.Peer
import app.chat.CameraViewState
import app.chat.NetworkStateCallback
import app.navigation2.AuthStateSink
import com.google.firebase.auth.FirebaseAuth
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack
import update.InstallPermissionObserver

class DisposeAction(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val registered: Any?
) : x2.j0_2 {

    /**
     * scope is never used; the pair is stored as kind 25, so dispose unregisters the network
     * callback.
     */
    constructor(
        scope: x2.k0_2,
        connectivityManager: ConnectivityManager,
        callback: NetworkStateCallback
    ) : this(25, connectivityManager, callback)

    override fun dispose() {
        val registered = this.registered
        val host = this.host
        // Several kinds share a body: kind 2 and the else branch both remove a
        // PlaybackResumeObserver. Kinds 4, 8, 21 and 28 remove a LifecycleObserver, 7 and 23 an
        // InstallPermissionObserver, and 19 and 27 pass an AuthStateSink to f.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val observer = registered as Observer<PreviewView.StreamState>
                (host as CameraViewState).previewView.previewStreamState.removeObserver(observer)
            }

            // A null host skips the removal without error.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val observer = registered as Observer<Any?>
                @Suppress("UNCHECKED_CAST")
                (host as LiveData<Any?>?)?.removeObserver(observer)
            }

            2 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as PlaybackResumeObserver)

            3 -> (host as FirebaseAuth).f(registered as AuthListener)

            4 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as LifecycleObserver)

            // Acts only when the state holds a value. The value is wrapped by r1.m_2, handed to
            // tryEmit on the optional source, and the state is then cleared, so a repeated dispose
            // finds null and emits nothing.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val state = host as x2.c1_2<Any?>
                val interaction = state.value as r1.n_2?
                if (interaction != null) {
                    val exit = r1.m_2(interaction)
                    val source = registered as r1.l?
                    source?.tryEmit(exit)
                    state.value = null
                }
            }

            6 -> (host as d2.n2_2).c.remove(registered as Function1<*, *>)

            7 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as InstallPermissionObserver)

            8 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as LifecycleObserver)

            // A back handler leaves its dispatcher (host).
            9, 10 -> (registered as OnBackPressedCallback).remove()

            11 -> {
                val transition = host as l1.h0_2
                val animation = registered as l1.e0_2<*, *>
                transition.a.k(animation)
            }

            12 -> {
                val transition = host as l1.n1_2<*>
                val child = registered as l1.n1_2<*>
                transition.j.remove(child)
            }

            // Reads the current value of registered's b state; when it is null, nothing is removed
            // from i.
            13 -> {
                val transition = host as l1.n1_2<*>
                val data = (registered as l1.i1_2<*, *>).b.value as l1.h1_2<*, *>?
                if (data != null) {
                    val animation = data.a
                    transition.i.remove(animation)
                }
            }

            14 -> {
                val transition = host as l1.n1_2<*>
                val animation = registered as l1.l1_2<*, *>
                transition.i.remove(animation)
            }

            // Both kinds unregister through host's application context rather than host itself.
            15, 16 -> (host as Context).applicationContext.unregisterComponentCallbacks(registered as ComponentCallbacks)

            17 -> (host as NavBackStackEntry).lifecycle.removeObserver(registered as LifecycleObserver)

            // Each entry currently in host's list is passed to b on the result of registered.b();
            // an empty list does nothing.
            18 -> {
                @Suppress("UNCHECKED_CAST")
                for (entry in (host as x2.d3_2<*>).value as List<NavBackStackEntry>) {
                    (registered as n9.i_2).b().b(entry)
                }
            }

            19 -> (host as FirebaseAuth).f(registered as AuthStateSink)

            20 -> (host as NavController).removeOnDestinationChangedListener(registered as NavController.OnDestinationChangedListener)

            21 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as LifecycleObserver)

            22 -> {
                val insets = host as t1.m2_2
                val view = registered as View
                // The listeners are detached only when the last user of the view goes away
                if (--insets.u == 0) {
                    // Reached only when the decrement hits 0. For example, with u at 2 the first
                    // dispose leaves 1 and keeps the listeners, and the second clears both view
                    // callbacks and the v attach-state listener.
                    ViewCompat.setOnApplyWindowInsetsListener(view, null)
                    ViewCompat.setWindowInsetsAnimationCallback(view, null)
                    view.removeOnAttachStateChangeListener(insets.v)
                }
            }

            23 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as InstallPermissionObserver)

            24 -> {
                val renderer = host as SurfaceViewRenderer
                val participantUid = registered as String
                val call = ConferenceManager.session
                // With no active session nothing happens, and the renderer is not released either.
                if (call != null) {
                    // A local uid detaches the renderer from the camera track and, if present, the
                    // screen track. A remote uid detaches it only from that peer's video track,
                    // and an unknown uid skips the step.
                    if (participantUid == call.localUid) {
                        call.cameraTrack.removeSink(renderer)
                        val track: VideoTrack? = call.screenTrack
                        track?.removeSink(renderer)
                    } else {
                        val peer: Peer? = call.peers[participantUid]
                        if (peer != null) {
                            val peerTrack: VideoTrack? = peer.videoTrack
                            peerTrack?.removeSink(renderer)
                        }
                    }
                    // The renderer is then dropped from that uid's renderer collection and
                    // released, whether or not a track was found.
                    @Suppress("UNCHECKED_CAST")
                    val renderers = call.renderersByUid[participantUid]
                    renderers?.remove(renderer)
                    renderer.release()
                }
            }

            // Unregistering may throw, for example when the callback is no longer registered
            25 -> runCatching {
                (host as ConnectivityManager).unregisterNetworkCallback(registered as NetworkStateCallback)
            }

            // Unlike kinds 15 and 16, the receiver is unregistered from host itself.
            26 -> (host as Context).unregisterReceiver(registered as BroadcastReceiver)

            27 -> (host as FirebaseAuth).f(registered as AuthStateSink)

            28 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as LifecycleObserver)

            else -> (host as LifecycleOwner).lifecycle.removeObserver(registered as PlaybackResumeObserver)
        }
    }
}
