/*
 * Wraps content in MaterialTheme with one fixed light color scheme built from the module's
 * palette, so every caller of V4GAppTheme gets the same colors.
 */
package th.co.jalnevia.vpn4games.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The background is transparent, so whatever lies behind the themed content shows through, with
 * white text over it; secondary and onSecondary swap the white and orange of the primary pair.
 */
private val v4gColorScheme: ColorScheme = lightColorScheme(
    primary = primary,
    onPrimary = Color.White,
    primaryContainer = primaryContainer,
    onPrimaryContainer = Color.White,
    secondary = Color.White,
    onSecondary = primary,
    secondaryContainer = secondaryContainer,
    onSecondaryContainer = onSecondaryContainer,
    tertiary = tertiary,
    background = Color.Transparent,
    onBackground = Color.White,
    surface = surface,
    onSurface = onSurface,
)

@Composable
fun V4GAppTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = v4gColorScheme,
        content = content
    )
}
