// Stand-in: Coil 2's coil.request.Options (the options a fetcher or decoder gets) under the minified name qa.m_2.
package qa

typealias m_2 = coil.request.Options
