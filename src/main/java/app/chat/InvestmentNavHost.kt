package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.call.ComposeLambda
import x2.ComposeBridge

/**
 * The invest "Full activity" page (NavHostComposable, route invest_full_activity): every transaction of [rows] as a
 * ComposeLambda kind-5 row keyed by its id, its automatic cancel counted from when the page opened; a tap hands the
 * row to [onOpen]. [isDark] picks the page's colour, the wallet card's (WalletScreen).
 */
fun InvestmentNavHost(rows: List<*>, isDark: Boolean, onOpen: Function1<*, *>, composer: Composer, changed: Int) =
    ComposeBridge.call(composer, changed) {
        val referenceTime = remember { mutableStateOf<Any?>(System.currentTimeMillis()) }
        LazyColumn(Modifier.fillMaxSize().background(if (isDark) Color(0xFF1F2C38) else Color.White)) {
            v1.j_2.s(this, rows.size, { index: Int -> transactionKey(rows[index]) },
                f3.s_2(ComposeLambda(rows, onOpen, referenceTime, 5), true, -1415218829))
        }
    }
