/*
 * Holds one DataSource instance, exposed read-only as the delegate property.
 */
package app.delegate

import billpayment.api.DataSource

class DelegateHolder (
    val delegate: DataSource,
)
