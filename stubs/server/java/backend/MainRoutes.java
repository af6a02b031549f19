/*
 * Part of the back-end stand-in (see BackendServer).
 */
package backend;

public class MainRoutes {
    static void register(BackendServer s) {
    }
}
