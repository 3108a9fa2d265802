/*
 * Holds a PaymentApi instance as the read-only source property.
 */
package app.tasks

import app.payments.api.PaymentApi

class TaskResultHolder(val source: PaymentApi)
