// Stand-in: play-services-auth's GoogleSignInClient under the name cc.GoogleSignInClient, with the constructor
// R8 left (context, activity, api, options, settings): the GoogleSignIn stand-in's client for the options.
@file:JvmName("SignInClient")
package cc

import android.app.Activity
import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.GoogleApi

typealias GoogleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignInClient

@Suppress("UNUSED_PARAMETER")
fun GoogleSignInClient(context: Context, activity: Activity?, api: ac.SignInApi, options: ac.SignInOptionsJoin, settings: GoogleApi.Settings): GoogleSignInClient =
    GoogleSignIn.getClient(activity ?: context, options.real)
