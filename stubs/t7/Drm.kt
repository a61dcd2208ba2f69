// Stand-in: media3's ExoMediaDrm under the minified name t7.v_2, with the members app.stub.DummyPlatformBridge (the
// dummy ExoMediaDrm) overrides: a acquire, k openSession, p closeSession, t getKeyRequest, r provideKeyResponse,
// f getProvisionRequest, s provideProvisionResponse, d queryKeyStatus, o restoreKeys, y requiresSecureDecoder,
// i createCryptoConfig, u getCryptoType, release. t7.u_2 / t7.t_2 are its ProvisionRequest / KeyRequest.
package t7

import androidx.media3.exoplayer.drm.ExoMediaDrm

typealias u_2 = ExoMediaDrm.ProvisionRequest
typealias t_2 = ExoMediaDrm.KeyRequest

interface v_2 {
    fun a()
    @Throws(android.media.MediaDrmException::class)
    fun k(): ByteArray
    fun p(data: ByteArray)
    fun d(data: ByteArray): Map<String, String>
    fun f(): u_2
    fun i(data: ByteArray): o7.b_2
    fun o(data: ByteArray, keys: ByteArray)
    fun r(data: ByteArray, response: ByteArray): ByteArray
    fun s(response: ByteArray)
    fun t(data: ByteArray, entries: List<*>, type: Int, parameters: HashMap<*, *>): t_2
    fun y(name: String, data: ByteArray): Boolean
    fun u(): Int
    fun release()
}
