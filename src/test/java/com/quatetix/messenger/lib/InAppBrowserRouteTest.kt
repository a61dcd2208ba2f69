/*
 * Checks under Robolectric that a NavHost route declared like the app's in-app browser route
 * renders InAppBrowserScreen and shows the host of the url passed as the route's query argument.
 * The test builds its own two-destination graph with an empty start screen. Once composition is
 * idle it navigates to the browser route, then asserts on the text that results.
 */
package com.quatetix.messenger.lib

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.navigation2.InAppBrowserScreen
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The in_app_browser route (as NavGraphSetup registers it) draws the first commit's route content: the page at the
 * route's url, its host in the browser's toolbar.
 */
@RunWith(RobolectricTestRunner::class)
class InAppBrowserRouteTest {
    /**
     * createEmptyComposeRule starts no activity: the test builds one with Robolectric and sets its
     * content, and the rule only synchronises with composition and finds nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theRouteShowsThePageAtItsUrl() {
        // lateinit because the controller exists only after setContent composes; reading it before
        // that first composition throws.
        lateinit var nav: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, "start") {
                composable("start") {}
                // The placeholder name in the route must match the name given to navArgument, or
                // the encoded url never reaches the screen's back stack entry.
                composable("in_app_browser?url={url}", listOf(navArgument("url") { type = NavType.StringType; nullable = true })) {
                    InAppBrowserScreen(nav)
                }
            }
        }
        // Uri.encode escapes the url's own '?' and '=' so they are not parsed as the route's
        // query, and runOnIdle runs the navigation only after the first composition has assigned
        // nav.
        compose.runOnIdle { nav.navigate("in_app_browser?url=" + Uri.encode("https://www.example.org/a?b=c")) }
        compose.waitForIdle()
        // onNodeWithText matches whole text by default, so a node showing the full url or the
        // www-prefixed host would not satisfy this.
        compose.onNodeWithText("example.org").assertExists()
    }
}
