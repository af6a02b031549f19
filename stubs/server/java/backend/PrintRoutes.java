/*
 * Part of the back-end stand-in (see BackendServer).
 */
package backend;

public class PrintRoutes {
    static void register(BackendServer s) {
    }
}
