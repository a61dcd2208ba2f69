// Stand-in: a pool of the app's one-argument lambdas that R8 merged under the minified name t1.q_2 (kind = the
// case). Kind 28 is the conference sheet's invitee key (DisposableEffectLambda case 5's second section): an
// invitee's uid, as the invitee lists key their rows (app.call.UidPropertyRef.uidRef). No other kind is joined.
package t1

class q_2(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        28 -> (value as app.call.ConferenceInvitee).uid
        else -> throw UnsupportedOperationException("t1.q_2($kind) is not joined")
    }
}
