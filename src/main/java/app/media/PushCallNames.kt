package app.media

// The resume half of PushCallHelper.awaitCallServiceFlag (WaitContinuation) holds the helper under
// this name; awaitCallServiceFlag is declared on PushCallHelper alone.
typealias CoroutineEmitter = PushCallHelper
