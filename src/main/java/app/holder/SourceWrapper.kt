/*
 * Holds a single Source in a read-only public property.
 */
package app.holder

import source.Source

class SourceWrapper(val source: Source)
