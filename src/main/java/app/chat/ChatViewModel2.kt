package app.chat

/**
 * The chat's view model as app.bringintoview.SwitchingLambda kind 12 calls it (the name ChatViewModel is the
 * message list's scroll state): updateMessage(text, id) sets the text of message [id]'s pending edit.
 */
interface ChatViewModel2 {
    fun updateMessage(text: String?, id: String)

    // As app.story.ChatTaskLambda kinds 15, 23 and 24 call it (nothing in the build implements it yet): the database,
    // the payment check by id, and the channel photo upload's steps and states.
    val firestore: com.google.firebase.firestore.FirebaseFirestore
    fun checkPayment(paymentId: String)
    fun prepareAvatarUpload(channel: com.google.firebase.firestore.DocumentReference, token: String)
    fun bumpChannelVersion(by: Long)
    val openChannelId: String?
    val openChannelAvatarUrl: x2.c1_2<String?>
    val uploadProgress: x2.c1_2<Float?>
    val errorMessage: x2.c1_2<String?>
    val isUploadingAvatar: x2.c1_2<Boolean>
}
