/*
 * Renders a country and server picker driven by CountryViewModel. The view model's flows are
 * collected into Compose state, and user actions go back to it as method calls. CountryScreen
 * stacks a background image under a Scaffold, whose top bar holds search, refresh and ping
 * controls, and whose body is a lazy list with one entry per country. CountryItem shows a country
 * row that can expand into ServerItem rows, and both report a pick through one callback taking
 * abbreviation, IP and premium flag. Results reach setCountrySelectedResult from the view model's
 * result flow or from OK in the confirmation dialog.
 */
package th.co.jalnevia.vpn4games.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Sensors
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.models.CountrySelectedResult
import th.co.jalnevia.vpn4games.models.RecommendCountry
import th.co.jalnevia.vpn4games.models.RecommendServer
import th.co.jalnevia.vpn4games.utils.CountryUtils
import th.co.jalnevia.vpn4games.viewmodels.CountryViewModel

@Composable
fun CountryScreen(
    viewModel: CountryViewModel,
    setCountrySelectedResult: (CountrySelectedResult) -> Unit,
    onBackButtonClick: () -> Unit
) {
    // Captured here because Toast needs a Context, and the collecting coroutine below cannot read
    // composition locals itself.
    val context = LocalContext.current

    // Each collectAsState turns a view model flow into Compose state, so any emission recomposes
    // the parts of the screen that read it.
    val recommendCountries by viewModel.countryList.collectAsState()
    val expandedCountries by viewModel.expandSet.collectAsState()
    val searchText by viewModel.searchValue.collectAsState()
    val isLoading by viewModel.showLoading.collectAsState()
    val confirmDialog by viewModel.showConfirmDialog.collectAsState()

    // Show Toast message
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collection starts once when the screen enters composition and runs
        // until it leaves, so recomposition does not restart it or drop messages.
        viewModel.showToast.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Handle country selected result
    LaunchedEffect(Unit) {
        // Each emitted result goes straight to the caller with no confirmation step, unlike the
        // dialog path below.
        viewModel.countrySelectedResult.collect { result ->
            setCountrySelectedResult(result)
        }
    }

    // Show Confirmation Dialog
    if (confirmDialog != null) {
        // onDismissRequest does nothing, so tapping outside or pressing back keeps the dialog
        // open. Only Cancel, through closeConfirmDialog, or OK can act on it, and OK only forwards
        // the pending result without clearing showConfirmDialog here.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    confirmDialog?.let { setCountrySelectedResult(it) }
                }) {
                    // Uses the platform's built-in OK and Cancel strings, so no app resources are
                    // needed for the buttons.
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.closeConfirmDialog() }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(
                    text = stringResource(R.string.confirm_select_country)
                )
            }
        )
    }

    // Show loading Dialog
    if (isLoading) {
        // Drawn whenever showLoading is true, on top of the rest of the screen.
        LoadingDialog()
    }

    // The Box layers the cropped background image behind the Scaffold. The transparent
    // containerColor lets the image show around the top bar, while the list paints the surface
    // color over its own area.
    Box {

        Image(
            painter = painterResource(id = R.drawable.main_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The top bar holds no state of its own: the search text comes from the view model, and
        // every button calls back into it.
        Scaffold(
            topBar = {
                TopBar(
                    search = searchText,
                    onSearchChange = { viewModel.onSearchChange(it) },
                    onBackButtonClick = onBackButtonClick,
                    onRefreshButtonClick = { viewModel.refreshData() },
                    onPingButtonClick = { viewModel.updatePingValue() }
                )
            },
            containerColor = Color.Transparent
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface),
            ) {
                // Items are added one by one so each can get its list index, which toggleExpand
                // uses. Expansion state itself is looked up by abbreviation.
                recommendCountries.forEachIndexed { index, recommendCountry ->
                    val isExpand = expandedCountries.contains(recommendCountry.abbr)

                    // abbr is the lazy list key, so it must be unique across countries, because
                    // LazyColumn rejects duplicate keys.
                    item(key = recommendCountry.abbr) {
                        // When a server reports a null abbreviation, the enclosing country's abbr
                        // is used. For a country "XX", tapping a server with abbr null and IP ip1
                        // calls onCountrySelected("XX", ip1, premium).
                        CountryItem(
                            recommendCountry = recommendCountry,
                            isExpand = isExpand,
                            currentIp = viewModel.currentServer,
                            onItemSelected = { abbr, ip, isPremium -> viewModel.onCountrySelected(abbr ?: recommendCountry.abbr, ip, isPremium) },
                            toggleExpand = { viewModel.toggleExpand(index) }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun CountryItem(
    modifier: Modifier = Modifier,
    recommendCountry: RecommendCountry,
    isExpand: Boolean,
    currentIp: String?,
    onItemSelected: (abbr: String?, ip: String?, isPremium: Boolean) -> Unit,
    toggleExpand: () -> Unit
) {
    val context = LocalContext.current
    // Resolves the flag drawable id from the country abbreviation, and it is passed straight to
    // painterResource.
    val flagRes = CountryUtils.getCountryFlag(context, recommendCountry.abbr)

    Column {
        // A tap on the row selects the whole country, with a null IP and the country's premium
        // flag. The arrow's IconButton handles its own clicks, so tapping it only toggles
        // expansion.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onItemSelected(recommendCountry.abbr, null, recommendCountry.isPremium) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = toggleExpand
            ) {
                // Down arrow when expanded, right arrow when collapsed.
                Icon(
                    painter = painterResource(id = if(isExpand) R.drawable.ic_arrow_down else R.drawable.ic_arrow_right),
                    contentDescription = null
                )
            }

            Image(
                painter = painterResource(id = flagRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )

            Text(
                text = recommendCountry.name,
                modifier = Modifier.padding(start = 20.dp)
            )
        }

        // Server rows live inside this country's single lazy item, so an expanded country is
        // measured as one item, together with all its servers.
        if(isExpand) {
            recommendCountry.recommendServer.forEach { recommendServer ->
                val isSelected = currentIp == recommendServer.ip
                ServerItem(
                    server = recommendServer,
                    isSelected = isSelected,
                    onServerSelected = onItemSelected
                )
            }
        }
    }
}

@Composable
fun ServerItem(
    modifier: Modifier = Modifier,
    server: RecommendServer,
    isSelected: Boolean,
    onServerSelected: (abbr: String?, ip: String?, isPremium: Boolean) -> Unit,
) {
    // The background comes before clickable and padding, so the highlight and ripple fill the
    // whole row. The padding then insets the content, and the 30dp start inset indents servers
    // under their country.
    Row(
        modifier = modifier
            .background(
                if (isSelected) colorResource(id = R.color.selected_item)
                else Color.Transparent
            )
            .clickable { onServerSelected(server.abbr, server.ip, server.isPremium) }
            .padding(
                start = 30.dp,
                end = 16.dp
            )
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The star is tinted with the tertiary color for premium servers and onSurface otherwise.
        Icon(
            imageVector = Icons.Rounded.Star,
            contentDescription = null,
            tint = if (server.isPremium) MaterialTheme.colorScheme.tertiary
            else MaterialTheme.colorScheme.onSurface
        )

        Text(
            text = server.name,
            modifier = Modifier.weight(1f)
        )

        // The ping value is shown as-is with a unit suffix, for example 45 becomes "45 ms".
        Text(
            text = "${server.pingValue} ms"
        )
    }
}

@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    search: String,
    onSearchChange: (search: String) -> Unit,
    onBackButtonClick: () -> Unit,
    onRefreshButtonClick: () -> Unit,
    onPingButtonClick: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(
                bottom = 10.dp
            ),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onBackButtonClick
            ) {
                Icon(Icons.AutoMirrored.Default.ArrowBack, null)
            }

            // weight(1f) gives the title all the space between the back button and the two
            // right-hand buttons, with the text centered inside it.
            Text(
                text = stringResource(id = R.string.select_country),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center
            )

            IconButton(
                onClick = onRefreshButtonClick
            ) {
                Icon(Icons.Default.Refresh, null)
            }

            IconButton(
                onClick = onPingButtonClick
            ) {
                Icon(Icons.Default.Sensors, null)
            }
        }

        // The field is controlled: it shows search, each keystroke goes to onSearchChange, and the
        // text only changes once new text comes back through search. Transparent indicator colors
        // remove the underline, and the container keeps the same color in every state.
        TextField(
            value = search,
            onValueChange = onSearchChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            textStyle = TextStyle.Default.copy(
                color = MaterialTheme.colorScheme.onSecondaryContainer
            ),
            placeholder = {
                Text(
                    text = stringResource(id = R.string.select_country),
                    color = MaterialTheme.colorScheme.onSecondaryContainer
                )
            },
            shape = MaterialTheme.shapes.extraLarge,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                unfocusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                disabledContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            )
        )
    }
}
