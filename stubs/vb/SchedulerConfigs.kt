// Stand-in: transport-runtime's SchedulerConfig names under the minified names in vb: b_2 = SchedulerConfig.ConfigValue
// (b_2(delta, maxAllowedDelay, flags) builds one), c_2 = SchedulerConfig.Flag, a_2(clock, values) = the
// SchedulerConfig of those values (SchedulerConfig.create, package-private: through its builder).
package vb

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.Clock

typealias b_2 = SchedulerConfig.ConfigValue

typealias c_2 = SchedulerConfig.Flag

fun b_2(delta: Long, maxAllowedDelay: Long, flags: Set<c_2>): b_2 =
    SchedulerConfig.ConfigValue.builder().setDelta(delta).setMaxAllowedDelay(maxAllowedDelay).setFlags(flags).build()

fun a_2(clock: Clock, values: Map<mb.d_2, b_2>): SchedulerConfig =
    SchedulerConfig.builder().setClock(clock).apply { values.forEach { (priority, value) -> addConfig(priority, value) } }.build()
