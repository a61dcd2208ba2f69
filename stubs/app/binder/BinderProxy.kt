// Stand-in: play-services' base binder proxy (com.google.android.gms.internal.*.zza) under the readable name
// app.binder.BinderProxy: the remote IBinder and the interface descriptor its transactions write first.
package app.binder

open class BinderProxy(@JvmField val remote: android.os.IBinder, @JvmField val descriptor: String) : android.os.IInterface {
    override fun asBinder(): android.os.IBinder = remote
}
