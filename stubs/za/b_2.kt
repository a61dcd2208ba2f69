// Stand-in: transport-runtime's Clock under the minified name za.b_2: a() = getTime (an app.codec.DefaultConfigProvider
// is the wall clock its SchedulerConfig is built with). Which of DefaultConfigProvider's minified interfaces is the
// Clock no file shows: its a() is the only member that fits one.
package za

import com.google.android.datatransport.runtime.time.Clock

interface b_2 : Clock {
    fun a(): Long

    override fun getTime(): Long = a()
}
