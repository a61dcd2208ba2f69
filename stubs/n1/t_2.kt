// Stand-in: foundation's BorderStroke under the minified name n1.t_2 (n1.m_2.a makes one); Kotlin callers only.
package n1

typealias t_2 = androidx.compose.foundation.BorderStroke
