/* Server stand-in: the paths that reports, jiehuo, jieming, names, culture, articles, yunshi call. */
package server;

final class RoutesContent {

    private RoutesContent() {
    }

    static void register(StubServer server) {
    }
}
