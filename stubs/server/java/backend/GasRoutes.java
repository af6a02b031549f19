/*
 * Part of the back-end stand-in (see BackendServer).
 */
package backend;

public class GasRoutes {
    static void register(BackendServer s) {
    }
}
