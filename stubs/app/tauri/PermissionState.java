/*
 * Stand-in for the Tauri Android runtime's permission state (the runtime is not served by any
 * registry): what Plugin.getPermissionState reports for an alias.
 */
package app.tauri;

public enum PermissionState {
    GRANTED,
    DENIED,
    PROMPT
}
