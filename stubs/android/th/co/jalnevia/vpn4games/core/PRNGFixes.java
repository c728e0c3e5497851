/*
 * Stand-in for the VPN engine (the real one is outside code no registry serves), written from the
 * app's callers (core/VPNApplication); the tunnel is a device, so nothing here opens one.
 */
package th.co.jalnevia.vpn4games.core;

/** Fixes for the platform's random number generator. */
public final class PRNGFixes {
    private PRNGFixes() {
    }

    /**
     * The generator fault such fixes are for only affects Android 4.1 to 4.3; the app's minSdk is 24,
     * so on every device it runs on there is nothing to fix.
     */
    public static void apply() {
    }
}
