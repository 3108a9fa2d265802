/*
 * Three cache policy constants with no behaviour attached here.
 */
package app.graphics

enum class CachePolicy {

    IGNORE,

    RESPECT_PERFORMANCE,

    RESPECT_ALL,
}
