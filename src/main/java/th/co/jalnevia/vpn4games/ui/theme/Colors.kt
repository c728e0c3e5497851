/*
 * Color constants for the app palette, visible only inside this module, which the color scheme in
 * Theme.kt assigns to Material roles.
 */
package th.co.jalnevia.vpn4games.ui.theme

import androidx.compose.ui.graphics.Color

internal val surface = Color(0xFF312E2D)
internal val onSurface = Color(0xFFD4D1C7)
internal val primary = Color(0xFFFF7C02)
internal val primaryContainer = Color(0xFFFFA102)
internal val secondaryContainer = Color(0xFFC5C5C4)
internal val onSecondaryContainer = Color(0xFF393A3A)
internal val tertiary = Color(0xFFFFD703)
