/*
 * Shows a modal loading dialog: a rounded, full-width, scrim-colored panel with a centered spinner
 * above a loading label, plus a preview that renders it inside the app theme.
 */
package th.co.jalnevia.vpn4games.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.ui.theme.V4GAppTheme

@Composable
fun LoadingDialog() {
    // The empty dismiss handler ignores back presses and outside taps, so the dialog stays until
    // the caller stops composing it.
    Dialog(onDismissRequest = {}) {
        // Clip comes before background so the fill follows the 8dp rounded corners, and padding
        // comes last so it insets the content inside the colored area.
        Column(
            modifier =
            Modifier.fillMaxWidth()
                .clip(shape = RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.scrim)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Spinner
            CircularProgressIndicator(
                strokeWidth = 2.dp,
                color = MaterialTheme.colorScheme.primary,
            )

            // Status Text
            Text(
                text = stringResource(R.string.loading),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * Wraps the dialog in the app theme so its theme colors resolve in the design preview.
 */
@Preview
@Composable
fun LoadingDialogPreview() {
    V4GAppTheme { LoadingDialog() }
}
