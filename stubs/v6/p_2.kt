// Stand-in: androidx.fragment's FragmentActivity under the minified name v6.p_2 (the app-lock
// UnlockSoundPlayer's context, ChatLoadCoroutine's fingerprint host); hands on to the real class.
package v6

typealias p_2 = androidx.fragment.app.FragmentActivity
