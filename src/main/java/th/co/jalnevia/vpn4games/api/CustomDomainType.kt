/*
 * Lists three domain modes, NONE, ALTERNATE and CUSTOM, as plain constants without data.
 */
package th.co.jalnevia.vpn4games.api

enum class CustomDomainType {
    NONE,
    ALTERNATE,
    CUSTOM
}
