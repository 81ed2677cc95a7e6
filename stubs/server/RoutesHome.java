/* Server stand-in: the paths that the start and the home tabs call. */
package server;

final class RoutesHome {

    private RoutesHome() {
    }

    static void register(StubServer server) {
    }
}
