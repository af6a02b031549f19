/*
 * Part of the back-end stand-in (see BackendServer).
 */
package backend;

public class BillRoutes {
    static void register(BackendServer s) {
    }
}
