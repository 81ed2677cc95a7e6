/* Server stand-in: the paths that the charts (paipan, dingpan, weigong, bazi, power) call. */
package server;

final class RoutesCharts {

    private RoutesCharts() {
    }

    static void register(StubServer server) {
    }
}
