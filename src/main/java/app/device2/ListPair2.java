/*
 * Holds two untyped lists, set together by the constructor and never reassigned.
 */
package app.device2;

import java.util.List;

public final class ListPair2 {
    public final List first;
    public final List second;

    public ListPair2(List list, List list2) {
        this.first = list;
        this.second = list2;
    }
}
