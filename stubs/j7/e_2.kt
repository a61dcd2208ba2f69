// Stand-in: Media3's ListenerSet.Event under the minified name j7.e_2: invoke(listener) tells one listener.
package j7

import androidx.media3.common.util.ListenerSet

interface e_2<T> : ListenerSet.Event<T>
