package com.quatetix.messenger

import android.app.Application
import android.os.Build
import app.call.CallManager
import app.call.ConferenceManager
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import org.webrtc.PeerConnectionFactory

class QuatetixApplication : Application(), ImageLoaderFactory {
    override fun onCreate() {
        super.onCreate()

        // Initializes the WebRTC stack once per process.
        if (!CallManager.initialized) {
            // The application is set before the factory is initialized.
            CallManager.application = this
            PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(this)
                    .setEnableInternalTracer(false)
                    .createInitializationOptions()
            )
            // The flag is set only after initialize returns, so a throw leaves it false.
            CallManager.initialized = true
        }

        // Hands the application to the conference manager once per process.
        if (!ConferenceManager.initialized) {
            ConferenceManager.application = this
            ConferenceManager.initialized = true
        }

        FirebaseAuth.getInstance().d(AuthStateListener())
        // Listens for calls and conference invitations addressed to the signed-in account, so a call
        // rings while the app is open (app.story.AuthStateListener's call kind).
        FirebaseAuth.getInstance().d(app.story.AuthStateListener(1))
    }

    /**
     * The listener logs only whether a user exists. It never logs user details.
     */
    private fun AuthStateListener(): FirebaseAuth.AuthStateListener {
        return FirebaseAuth.AuthStateListener { auth: FirebaseAuth ->
            val user: FirebaseUser? = auth.currentUser

            if (user == null) {
                android.util.Log.i(TAG, "AuthState: Signed Out")
            } else {
                android.util.Log.i(TAG, "AuthState: Signed In")
            }
        }
    }

    override fun newImageLoader(): ImageLoader {
        val builder = ImageLoader.Builder(this)

        // Android 9+ decodes animated images with ImageDecoder;
        // older versions fall back to the GIF decoder.
        val animatedImageDecoder = if (Build.VERSION.SDK_INT >= 28) {
            ImageDecoderDecoder.Factory()
        } else {
            GifDecoder.Factory()
        }
        builder.components {
            add(animatedImageDecoder)
            // SVG decoding is added on every SDK level, alongside the animated decoder.
            add(SvgDecoder.Factory())
        }

        return builder.build()
    }

    companion object {
        /**
         * Shared log tag for auth state messages.
         */
        private const val TAG = "AuthState"

        /** Read, and nothing else, by AuthStateListener's call kind before it swaps its listeners. */
        @JvmField val DEFAULT_STATE: Any? = null
    }
}
