/*
 * Builds the app's side navigation drawer from the user held in a view model. NavigationDrawer
 * observes the user LiveData and turns it into an ID and a remaining-time line for
 * UserInfoDrawerItem, then stacks fixed menu rows made with DefaultDrawerItem. Every clickable
 * element runs its own callback first and closeDrawer second, so the caller owns both navigation
 * and drawer state. Upgrade and reward buttons appear only for users not flagged premium, and a
 * version label is pinned to the bottom.
 */
package th.co.jalnevia.vpn4games.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.ui.composable.PrimaryButton
import th.co.jalnevia.vpn4games.utils.AccountUtils
import th.co.jalnevia.vpn4games.viewmodels.UserViewModel

/**
 * Each callback only reports a click. Closing is done here by calling closeDrawer right after it,
 * so callers must not close the drawer again themselves.
 */
@Composable
fun NavigationDrawer(
    userViewModel: UserViewModel, version: String,
    onViewProfileClick: () -> Unit,
    onCheckIpClick: () -> Unit,
    onLogsClick: () -> Unit,
    onSettingClick: () -> Unit,
    onAboutClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onUpgradeClick: () -> Unit,
    onRewardClick: () -> Unit,
    closeDrawer: () -> Unit
) {
    val context = LocalContext.current
    //Get userRemainingFull from userViewModel
    val user by userViewModel.user.observeAsState()
    // This is recomputed on every recomposition and stays empty while user is null, for example
    // before the LiveData holds a value, so the row then shows "Remaining: " with nothing after
    // it.
    var userRemainingFull = ""
    user?.let {
        userRemainingFull = AccountUtils.getUserRemainingFull(context, it)
    }

    ModalDrawerSheet(
        drawerShape = RectangleShape,
        drawerContainerColor = colorResource(id = R.color.panel_bg_alter),
        drawerContentColor = MaterialTheme.colorScheme.onSurface
    ) {
        Spacer(Modifier.height(20.dp))
        // A null user gives an empty ID rather than the text "null".
        val username = user?.username ?: ""
        UserInfoDrawerItem(userId = username, remainingTime = userRemainingFull, onViewProfileClick = onViewProfileClick, closeDrawer = closeDrawer)
        DefaultDrawerItem(R.drawable.ic_search_round, R.string.check_ip, onCheckIpClick, closeDrawer)
        DefaultDrawerItem(R.drawable.ic_list, R.string.logs, onLogsClick, closeDrawer)
        DefaultDrawerItem(R.drawable.ic_settings, R.string.settings, onSettingClick, closeDrawer)
        DefaultDrawerItem(R.drawable.ic_info, R.string.about, onAboutClick, closeDrawer)
         DefaultDrawerItem(R.drawable.ic_power, R.string.logout, onLogoutClick, closeDrawer)

        // Comparing with true makes a null user count as not premium, so the upgrade block is
        // shown while the user is still loading.
        if (user?.isPremium != true) {
            Column(modifier = Modifier.fillMaxWidth().padding(top = 50.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                PrimaryButton(R.string.upgrade, 150.dp) {
                    onUpgradeClick()
                    closeDrawer()
                }
                // Reward button for unpaid or expired accounts
                if (user?.isPay == false || user?.isExpired == true) {
                    // Shown only when isPay is exactly false or isExpired is exactly true. With a
                    // null user, both comparisons are false, so a premium-less but unloaded user
                    // sees the upgrade button without this one.
                    Button(
                        onClick = {
                            onRewardClick()
                            closeDrawer()
                        },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White,
                            contentColor = colorResource(id = R.color.renew_accent)
                        ),
                        modifier = Modifier.width(150.dp)
                    ) {
                        Text(stringResource(R.string.drawer_reward))
                    }
                }
            }
        }


        // The weight takes up all vertical space left in the sheet's column, which pushes the
        // version text and the final spacer to the bottom edge.
        Spacer(Modifier.weight(1f))
        // The start and end padding match the user row, and end alignment keeps the label flush
        // right.
        Text(
            "version $version",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 24.dp),
            textAlign = TextAlign.End
        )
        Spacer(Modifier.height(5.dp))
    }
}
/**
 * The modifier applies only to the outer row. The avatar is a tinted vector icon, not the user's
 * own picture.
 */
@Composable
fun UserInfoDrawerItem(
    modifier: Modifier = Modifier,
    userId: String,
    remainingTime: String,
    onViewProfileClick: () -> Unit,
    closeDrawer: () -> Unit
) {
    Row(
        modifier = modifier.padding(start = 16.dp, end = 24.dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            imageVector = Icons.Rounded.AccountCircle,
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                MaterialTheme.colorScheme.onSurface
            ),
            modifier = Modifier.size(70.dp)
        )
        Column(
            modifier=Modifier.padding(start = 12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text="ID: $userId")
            // Kept to one unwrapped line, so a long remaining-time string is cut with an ellipsis
            // instead of pushing the profile button down.
            Text(text="Remaining: $remainingTime", maxLines = 1, softWrap = false, overflow = TextOverflow.Ellipsis)
            TextButton(onClick = {
                onViewProfileClick()
                closeDrawer()
            }) {
                Text(stringResource(R.string.drawer_view_profile))
            }
        }

    }
}

/**
 * Rows are never marked selected, so none is highlighted for the current screen. The unselected
 * container colour is set to the sheet background so rows blend into the panel.
 */
@Composable
fun DefaultDrawerItem(
    @DrawableRes icon: Int,
    @StringRes text: Int,
    onClick: () -> Unit,
    closeDrawer: () -> Unit
) {
    NavigationDrawerItem(
        label = { Text(stringResource(text), color = MaterialTheme.colorScheme.onSurface) },
        selected = false,
        onClick = {
            onClick()
            closeDrawer()
        },
        icon = {
            Icon(
                painter = painterResource(id = icon),
                modifier = Modifier.size(24.dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
        },
        colors = NavigationDrawerItemDefaults.colors(
            unselectedContainerColor = colorResource(id = R.color.panel_bg_alter)
        )
    )
}
