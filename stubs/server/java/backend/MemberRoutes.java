/*
 * Part of the back-end stand-in (see BackendServer).
 */
package backend;

public class MemberRoutes {
    static void register(BackendServer s) {
    }
}
