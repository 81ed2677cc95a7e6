/* Server stand-in: the paths that the account, profile, settings and background parts call. */
package server;

final class RoutesAccount {

    private RoutesAccount() {
    }

    static void register(StubServer server) {
    }
}
