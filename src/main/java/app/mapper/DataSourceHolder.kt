/*
 * Holds one DataSource and exposes it through the read-only source property.
 */
package app.mapper

import data.DataSource

class DataSourceHolder (val source: DataSource)
