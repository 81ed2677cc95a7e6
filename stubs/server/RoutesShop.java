/* Server stand-in: the paths that the shop, orders, payment and the service screens call. */
package server;

final class RoutesShop {

    private RoutesShop() {
    }

    static void register(StubServer server) {
    }
}
