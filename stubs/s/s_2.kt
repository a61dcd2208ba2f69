// Stand-in: androidx.biometric's BiometricPrompt under the minified name s.s_2, around the real prompt. Lowered code
// cancels a showing prompt as the library's cancelAuthentication does inline: a = its fragment manager, A(tag) =
// findFragmentByTag (the BiometricFragment, s.o_2), N(reason) = that fragment's cancel; here each step hands on to
// the real BiometricPrompt.cancelAuthentication, which does the lookup and the cancel itself.
package s

import androidx.biometric.BiometricPrompt

class s_2(@JvmField val prompt: BiometricPrompt) {
    @JvmField val a: FragmentLookup = FragmentLookup(this)

    class FragmentLookup(private val owner: s_2) {
        /** findFragmentByTag: the prompt's fragment stands for itself. */
        fun A(tag: String): o_2 = o_2(owner.prompt)
    }
}

/** The prompt's BiometricFragment: N(reason) cancels the authentication (reason 3: cancelled by the client). */
class o_2(@JvmField val prompt: BiometricPrompt) {
    fun N(reason: Int) = prompt.cancelAuthentication()
}
