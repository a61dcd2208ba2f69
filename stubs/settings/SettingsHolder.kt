// Stand-in: firebase-firestore's metadata provider (not served; the headers a request carries) under the readable
// name settings.SettingsHolder, as the per-app registration keeps it; the in-process store sends no request.
package settings

interface SettingsHolder
