package app.call

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

// CallManager keeps its Firestore and Auth as private lazy properties; the call-refresh helpers
// beside it (CallStateLambda) read them as CallManager.firestore() / CallManager.auth(). Both are
// the default instances, as CallManager's own lazies hold.
fun CallManager.firestore(): FirebaseFirestore = FirebaseFirestore.getInstance()

fun CallManager.auth(): FirebaseAuth = FirebaseAuth.getInstance()
