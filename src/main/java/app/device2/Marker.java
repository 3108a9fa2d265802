/*
 * Abstract class with no members, extended here by CodeTableBase.
 */
package app.device2;

public abstract class Marker {}
