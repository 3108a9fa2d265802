// Stand-in for the place search service the Huawei place picker's view model keeps (package oc as the code names it:
// a shrunk library package, presumably Huawei Site Kit's search service, which no registry serves). No member is
// called.
package oc;

public interface PlaceSearchHelper {
}
