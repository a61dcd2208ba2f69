// Stand-in: the runtime's AtomicInt under the minified name f3.a_2 (get() reads the count): the JVM's atomic int.
package f3

typealias a_2 = java.util.concurrent.atomic.AtomicInteger
