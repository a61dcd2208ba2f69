// Stand-in: ui's ContentDrawScope (what onDrawWithContent's block receives) under the readable name app.nodes.NodeDrawScope.
package app.nodes

typealias NodeDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
