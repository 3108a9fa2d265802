/*
 * Final class declaring no members; instances carry no state at all.
 */
package app.device2;

public final class EmptyStub {}
