package app.crypto

import android.util.Base64
import app.story.sha256Hex

/*
 * Text codecs of the secure-chat key layer (app.backup.E2eeSessionManager): keys and signatures
 * travel through Firestore as Base64 text, and local storage keys are SHA-256 hex of chat ids.
 * The same steps as the first commit's UiUtils.base64Encode/base64Decode/sha256Hex/getStringOrEmpty
 * (an R8 pool left out of the build), as the extensions these callers use.
 */

/** NO_WRAP Base64 (one line, padded). */
fun ByteArray.base64Encode(): String = Base64.encodeToString(this, Base64.NO_WRAP)

/** Reverses [base64Encode]; malformed text throws IllegalArgumentException. */
fun String.base64Decode(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

/** 64 lowercase hex digits of the SHA-256 of the UTF-8 text. */
fun String.sha256Hex(): String = sha256Hex(this)

/** A document field read as text: null when it is missing or not a String. */
fun Map<*, *>.stringField(key: String): String? = this[key] as? String
