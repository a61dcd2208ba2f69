// Stand-in: transport-runtime's SchedulingConfigModule_ConfigFactory under the minified name u7.h_2 (the
// scheduler config provider; transport-runtime's own builds SchedulerConfig.getDefault). Nothing asks it yet.
package u7

class h_2
