package com.galtero.sdk.base

/**
 * The wallet SDK's screen router that the activity injector hands every SDK screen
 * (ActivityBase.paymentRouter); the screens' native code is its only reader.
 */
class PaymentRouter
