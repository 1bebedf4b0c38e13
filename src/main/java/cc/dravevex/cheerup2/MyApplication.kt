package cc.dravevex.cheerup2

import android.app.Application

/**
 * The application: state that outlives a single screen.
 */
class MyApplication : Application() {
    /** True while a MainActivity is alive, so that a push tap goes straight to it. */
    var isRunning = false

    /** Set once the registration intro overlay has been shown. */
    var registerOverlayShown = false

    /** Points are bought on the web page at purchaseUrl instead of through Google Play. */
    var isWebPurchase = false

    /** The web purchase page, from settlements/getInformalPaymentUrl. */
    var purchaseUrl = ""
}
