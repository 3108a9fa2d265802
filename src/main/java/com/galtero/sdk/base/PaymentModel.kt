package com.galtero.sdk.base

/**
 * The wallet SDK's payment state that the activity injector hands every SDK screen
 * (ActivityBase.paymentModel); the screens' native code is its only reader.
 */
class PaymentModel
