package app.device

import android.content.Context

/** The device status app.bringintoview.SwitchingLambda kind 14 re-reads after its click; its reading exists nowhere. */
object DeviceState {
    @JvmStatic
    fun read(context: Context): Any? = throw UnsupportedOperationException("DeviceState.read is not joined")
}
