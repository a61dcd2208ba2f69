// Stand-in: org.webrtc's PeerConnectionFactory (the served builds carry Android-only native code).
// A plain media stack: initialize records the options; no native library is loaded.
package org.webrtc

import android.content.Context

class PeerConnectionFactory private constructor() {
    class InitializationOptions internal constructor(val context: Context, val enableInternalTracer: Boolean) {
        class Builder internal constructor(private val context: Context) {
            private var tracer = false
            fun setEnableInternalTracer(enable: Boolean) = apply { tracer = enable }
            fun createInitializationOptions() = InitializationOptions(context, tracer)
        }

        companion object {
            @JvmStatic
            fun builder(context: Context) = Builder(context)
        }
    }

    companion object {
        @Volatile
        internal var options: InitializationOptions? = null

        @JvmStatic
        fun initialize(options: InitializationOptions) {
            this.options = options
        }
    }
}
