// Stand-in: the key builder of firebase-auth's shaded Tink under the readable name app.dispatch3.CipherParamsBuilder, as
// app.util.MultiTypeHolder kind 2 builds an AES-CTR-HMAC key with it (kind 6: AesCtrHmacAeadKey.Builder).
package app.dispatch3

import com.google.android.gms.internal.firebase_auth_api.AesCtrHmacKey
import com.google.android.gms.internal.firebase_auth_api.m4_2
import com.google.android.gms.internal.firebase_auth_api.u7_2

class CipherParamsBuilder(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var aesKeyBytes: u7_2? = null
    @JvmField var macKeyBytes: u7_2? = null
    @JvmField var idRequirement: Int? = null
    @JvmField var parameters: Any? = null

    fun build(): Any = AesCtrHmacKey(aesKeyBytes!!, macKeyBytes!!, parameters as m4_2)
}
