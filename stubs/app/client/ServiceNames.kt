// Stand-in: play-services' GmsClient and its service proxy under the readable names app.diskcache.OpaqueHolder names:
// ServiceClient.getService() is the connected service, a ServiceProxy (a BinderProxy over the remote binder).
package app.client

interface ServiceClient {
    fun getService(): android.os.IInterface
}

open class ServiceProxy(remote: android.os.IBinder, descriptor: String) : app.binder.BinderProxy(remote, descriptor)
