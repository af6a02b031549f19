/*
 * Part of the back-end stand-in (see BackendServer).
 */
package backend;

public class CountCouponRoutes {
    static void register(BackendServer s) {
    }
}
