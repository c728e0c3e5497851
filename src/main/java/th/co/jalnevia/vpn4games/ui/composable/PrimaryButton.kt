/*
 * Draws a fixed-size button with a horizontal gradient from the theme's primaryContainer to
 * primary, labelled with a string resource. The Material Button is made transparent with zero
 * content padding so that the inner Box's gradient fills the whole button. The Box then re-applies
 * the default content padding around the centered text.
 */
package th.co.jalnevia.vpn4games.ui.composable

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import th.co.jalnevia.vpn4games.R

/**
 * The 20 dp padding comes before the size modifiers, so it sits outside them: with the default 40
 * dp height, the slot is 80 dp tall.
 */
@Composable
fun PrimaryButton(
    @StringRes text: Int,
    width: Dp = dimensionResource(R.dimen.normal_button_width),
    height: Dp = 40.dp,
    onButtonClick: () -> Unit
) = Button(
    onClick = onButtonClick,
    modifier = Modifier
        .padding(20.dp)
        .width(width)
        .height(height),
    colors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent
    ),
    contentPadding = PaddingValues(0.dp, 0.dp)
) {
    // The background is clipped to ButtonDefaults.shape so the gradient follows the button's
    // outline.
    Box(
        modifier = Modifier
            .background(
                Brush.horizontalGradient(
                    listOf(
                        MaterialTheme.colorScheme.primaryContainer,
                        MaterialTheme.colorScheme.primary
                    )
                ), shape = ButtonDefaults.shape
            )
            .padding(ButtonDefaults.ContentPadding)
            .fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        Text(text = stringResource(id = text))
    }
}
