/*
 * Immutable record of a name, a ListPair and a Timeout, stored in fields named value and range.
 */
package app.device2;

public final class RequestRecord {
    public final String name;
    public final ListPair value;
    public final Timeout range;

    public RequestRecord(String name, ListPair listPair, Timeout dVar) {
        this.name = name;
        this.value = listPair;
        this.range = dVar;
    }
}
