package unnamed

/** Base of the pay channels (GooglePay). */
abstract class BasePay
