/*
 * Part of the back-end stand-in (see BackendServer).
 */
package backend;

public class ConsumeRoutes {
    static void register(BackendServer s) {
    }
}
