/* Server stand-in: the paths that the core (user info, config, update check, socket server path) call. */
package server;

final class RoutesCore {

    private RoutesCore() {
    }

    static void register(StubServer server) {
    }
}
