package app.tasks

import app.payment.PaymentApi

/**
 * Only keeps the PaymentApi it is given.
 */
class TaskResultHolder(val source: PaymentApi)
