/*
 * One scanned network: its name, rate, address, lock flag, capabilities and signal level.
 */
package unnamed;

public record WifiItem(String ssid, int rate, String bssid, boolean locked, String capabilities, int level) {
}
