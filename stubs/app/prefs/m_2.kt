// Stand-in: activity-compose's ManagedActivityResultLauncher under the minified name app.prefs.m_2: the one
// stand-in e.m_2 (F = launch) under this package's name.
package app.prefs

typealias m_2 = e.m_2
