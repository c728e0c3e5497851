/*
 * Display data for one right, held as resource ids: an image drawable plus title and description
 * strings.
 */
package th.co.jalnevia.vpn4games.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

@Stable
data class RightState(
    @DrawableRes val img: Int,
    @StringRes val title: Int,
    @StringRes val des: Int
)
