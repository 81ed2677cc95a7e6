/* Server stand-in: the paths that relationships, people, search and chat call. */
package server;

final class RoutesPeople {

    private RoutesPeople() {
    }

    static void register(StubServer server) {
    }
}
