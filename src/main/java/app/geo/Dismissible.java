/*
 * A marker interface with no methods; implementing it is its only effect.
 */
package app.geo;

public interface Dismissible {
}
