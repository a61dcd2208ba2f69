package app.story

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.call.ConferenceManager
import app.call.Peer
import app.chat.CameraPreviewHolder
import app.chat.FlightSyncReceiver
import app.chat.NetworkStateCallback
import app.lifecycle.LifecycleTracker
import app.lifecycle.LifecycleWatcher
import app.sync.AuthStateWatcher
import app.sync.DestinationListener
import com.google.firebase.auth.FirebaseAuth
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack
import androidx.lifecycle.y
import m9.l
import m9.w

class DisposeAction(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val registered: Any?
) : x2.j0_2 {

    constructor(
        scope: x2.k0_2,
        connectivityManager: ConnectivityManager,
        callback: NetworkStateCallback
    ) : this(25, connectivityManager, callback)

    /**
     * Each kind decides what host and registered must be. A mismatched pair throws
     * ClassCastException.
     */
    override fun dispose() {
        val registered = this.registered
        val host = this.host
        when (kind) {
            0 -> (host as CameraPreviewHolder).previewView.previewStreamState
                .removeObserver(registered as PreviewStateObserver)

            // A null host makes this a no-op.
            1 -> (host as LiveData<*>?)?.removeObserver(registered as LiveDataObserver)

            2 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as ScreenLifecycleObserver)

            3 -> (host as FirebaseAuth).f(registered as AuthListener)

            4 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as StoryLifecycleObserver)

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val state = host as x2.c1_2<Any?>
                val interaction = state.value as r1.n_2?
                if (interaction != null) {
                    val exit = r1.m_2(interaction)
                    val source = registered as r1.l?
                    source?.b(exit)
                    state.value = null
                }
            }

            6 -> (host as d2.n2_2).c.remove(registered as Function1<*, *>)

            7 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as LifecycleWatcher)

            8 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as LifecycleTracker)

            9 -> (host as f.b_2).b(registered as e.f_2)

            10 -> (host as f.b_2).b(registered as e.j_2)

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

            15 -> (host as Context).applicationContext.unregisterComponentCallbacks(registered as m4.p0_2)

            16 -> (host as Context).applicationContext.unregisterComponentCallbacks(registered as m4.q0_2)

            17 -> (host as m9.m_2).w.y(registered as n9.k_2)

            18 -> {
                @Suppress("UNCHECKED_CAST")
                for (entry in (host as x2.d3_2<*>).value as List<m9.m_2>) {
                    (registered as n9.i_2).b().b(entry)
                }
            }

            19 -> (host as FirebaseAuth).f(registered as AuthStateWatcher)

            20 -> {
                val controller: m9.u_2 = host as m9.h0_2
                val listener = registered as DestinationListener
                controller.r.remove(listener)
            }

            21 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as ViewerLifecycleObserver)

            22 -> {
                val insets = host as t1.m2_2
                val view = registered as View
                // The listeners are detached only when the last user of the view goes away
                if (--insets.u == 0) {
                    c6.j0_2.i(view, null)
                    c6.r0_2.l(view, null)
                    view.removeOnAttachStateChangeListener(insets.v)
                }
            }

            23 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as LifecycleWatcher)

            24 -> {
                val renderer = host as SurfaceViewRenderer
                val participantUid = registered as String
                val call = ConferenceManager.activeCall
                // With no active call, nothing is detached and the renderer is not released.
                if (call != null) {
                    // The local participant may be drawn from either the local or the secondary
                    // track, so both sinks are removed.
                    if (participantUid == call.localUid) {
                        call.localVideoTrack.removeSink(renderer)
                        val track: VideoTrack? = call.secondaryVideoTrack
                        track?.removeSink(renderer)
                    } else {
                        // A participant missing from peers has no track to detach, but its
                        // renderer set is still updated.
                        val peer = call.peers[participantUid] as Peer?
                        if (peer != null) {
                            val peerTrack: VideoTrack? = peer.videoTrack
                            peerTrack?.removeSink(renderer)
                        }
                    }
                    @Suppress("UNCHECKED_CAST")
                    val renderers = call.renderers[participantUid] as MutableSet<SurfaceViewRenderer>?
                    renderers?.remove(renderer)
                    renderer.release()
                }
            }

            // Unregistering may throw, for example when the callback is no longer registered
            25 -> runCatching {
                (host as ConnectivityManager).unregisterNetworkCallback(registered as NetworkStateCallback)
            }

            // Throws IllegalArgumentException if the receiver is not registered on this context.
            26 -> (host as Context).unregisterReceiver(registered as FlightSyncReceiver)

            27 -> (host as FirebaseAuth).f(registered as AuthStateWatcher)

            28 -> (host as LifecycleOwner).lifecycle.removeObserver(registered as m4.f3_2)

            else -> (host as LifecycleOwner).lifecycle.removeObserver(registered as ScreenLifecycleObserver)
        }
    }
}
