// Stand-in: a firebase-auth internal under its minified name, handed to an app.collections.CallListener by
// app.dispatch2.DispatchRunnable kind 18; no file reads a member of it.
package com.google.android.gms.internal.firebase_auth_api

class t3_2
