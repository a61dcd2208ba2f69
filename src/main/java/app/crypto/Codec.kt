package app.crypto

import app.signal.keys.UiUtils

/*
 * Text codecs of the secure-chat key layer (app.backup.E2eeSessionManager): keys and signatures
 * travel through Firestore as Base64 text, and local storage keys are SHA-256 hex of chat ids.
 * UiUtils.base64Encode/base64Decode/sha256Hex, as the extensions these callers use.
 */

/** NO_WRAP Base64 (one line, padded). */
fun ByteArray.base64Encode(): String = UiUtils.base64Encode(this)

/** Reverses [base64Encode]; malformed text throws IllegalArgumentException. */
fun String.base64Decode(): ByteArray = UiUtils.base64Decode(this)

/** 64 lowercase hex digits of the SHA-256 of the UTF-8 text. */
fun String.sha256Hex(): String = UiUtils.sha256Hex(this)

/** A document field read as text: null when it is missing or not a String. */
fun Map<*, *>.stringField(key: String): String? = this[key] as? String
