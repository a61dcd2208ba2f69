// Stand-in: Media3's DefaultHttpDataSource.Factory under the minified name a9.d_2 (kind 7: the plain factory), as
// ActionSuspendLambda kind 1 fills it: a = connect timeout, b = read timeout (ms), c = the default request
// properties; createDataSource hands on to the real factory.
package a9

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource

class d_2(@Suppress("UNUSED_PARAMETER") kind: Int) : DataSource.Factory {
    @JvmField var a: Int = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS
    @JvmField var b: Int = DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS
    @JvmField val c: gc.j_2 = gc.j_2()

    @Suppress("UNCHECKED_CAST")
    override fun createDataSource(): DataSource = DefaultHttpDataSource.Factory()
        .setConnectTimeoutMs(a)
        .setReadTimeoutMs(b)
        .setDefaultRequestProperties(synchronized(c) { (c.b as Map<Any?, Any?>).entries.associate { (k, v) -> k.toString() to v.toString() } })
        .createDataSource()
}
