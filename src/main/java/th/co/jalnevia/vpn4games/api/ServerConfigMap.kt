/*
 * Aliases a plain list of RegionResponse entries, so no map type is involved.
 */
package th.co.jalnevia.vpn4games.api

typealias ServerConfigMap = List<RegionResponse>
