package unnamed

/** Base of the pay channels (GooglePay): the app side that PayManager.init hands in. */
abstract class BasePay {
    var proxyInterface: ProxyInterface? = null
}
