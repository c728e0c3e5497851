/*
 * Draws a registration form with a transparent top bar, a back arrow, a logo, email, username and
 * password fields, and a register button. All displayed values come from
 * RegisterViewModel.registerState, and every edit or action is passed straight back to the view
 * model. One-off events from the view model (analytics actions, success, toast messages) are
 * collected in coroutines that live as long as the screen stays composed. RegisterTextField gives
 * each input the same rounded, borderless look by wrapping BasicTextField in the outlined-field
 * decoration from Material 3.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package th.co.jalnevia.vpn4games.ui.theme

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.api.Analytics
import th.co.jalnevia.vpn4games.ui.LoadingDialog
import th.co.jalnevia.vpn4games.ui.composable.PrimaryButton
import th.co.jalnevia.vpn4games.viewmodels.RegisterViewModel

/**
 * Holds no form state of its own: the view model owns the values, and the three callbacks let the
 * caller handle analytics, back navigation and what follows a successful registration.
 */
@Composable
fun RegisterScreen(
    viewModel: RegisterViewModel,
    sendAnalytics: (action: Analytics.Action) -> Unit,
    onBackButtonClick: () -> Unit,
    onRegisterSuccess: () -> Unit
) {
    // Read during composition so the toast coroutine below can use it, because CompositionLocals
    // cannot be read inside a coroutine.
    val context = LocalContext.current
    // Each new registerState emission recomposes the screen, and every read of state.value below
    // sees that latest snapshot.
    val state = viewModel.registerState.collectAsState()
    // With the key Unit this effect starts once on entering composition and is never restarted, so
    // the sendAnalytics lambda captured on first composition is the one used until the screen
    // leaves composition.
    LaunchedEffect(Unit) {
        viewModel.sendAnalytics.collect { action ->
            sendAnalytics(action)
        }
    }

    LaunchedEffect(Unit) {
        // Only the fact of an emission matters; each one calls onRegisterSuccess once, and the
        // emitted value is ignored.
        viewModel.registerSuccess.collect {
            onRegisterSuccess()
        }
    }

    LaunchedEffect(Unit) {
        // One short toast is shown per emitted message, and the context captured above is used for
        // it.
        viewModel.showToast.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Shown on top of the form rather than in its place, so the Scaffold below stays composed
    // while loading is true.
    if (state.value.loading) {
        LoadingDialog()
    }

    // errMessage is a string resource id, resolved by stringResource below. The empty
    // onDismissRequest means tapping outside or pressing back does not close the dialog, so it
    // stays until the Ok button calls closeDialog and state no longer holds an error.
    if (state.value.errMessage != null) {
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                Button(
                    onClick = viewModel::closeDialog,
                    content = { Text("Ok") },
                )
            },
            title = {
                Text("Error")
            },
            text = {
                Text(
                    text = stringResource(state.value.errMessage!!)
                )
            },
            containerColor = colorResource(id = R.color.primary_dark),
            textContentColor = Color.White
        )
    }

    // The top bar container is transparent, so whatever sits behind the Scaffold shows through
    // above the form.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.register),
                        fontSize = 14.sp
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = onBackButtonClick,
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arrow_back),
                                contentDescription = null,
                            )
                        }
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                )
            )
        }
    ) {
        // Applying the Scaffold's inner padding keeps the column below the top bar, and spacedBy
        // puts a 16 dp gap between the logo, each field and the button.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // FillWidth scales the logo to the dimen width and derives its height from the aspect
            // ratio, and the 30 dp vertical padding adds to the 16 dp column spacing.
            Image(
                painter = painterResource(id = R.drawable.logo_vpn4games),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 30.dp)
                    .width(dimensionResource(id = R.dimen.main_logo_width)),
                contentScale = ContentScale.FillWidth
            )

            // Each field is controlled: a keystroke goes to the view model, and the text changes
            // on screen only after registerState emits the new value.
            RegisterTextField(
                value = state.value.email,
                placeholder = R.string.email,
                leadingIcon = R.drawable.ic_email,
                keyboardType = KeyboardType.Email,
                onValueChange = viewModel::onEmailChange
            )

            // Keeps the default Text keyboard and the Next IME action, so the keyboard moves on to
            // the password field.
            RegisterTextField(
                value = state.value.username,
                placeholder = R.string.username,
                leadingIcon = R.drawable.ic_person,
                onValueChange = viewModel::onUsernameChange
            )

            // Done on the keyboard calls register just as the button does. The masking
            // transformation only changes how the text is drawn, and the view model still receives
            // the plain text.
            RegisterTextField(
                value = state.value.password,
                placeholder = R.string.password,
                leadingIcon = R.drawable.ic_lock_filled,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(onDone = { viewModel.register() }),
                visualTransformation = PasswordVisualTransformation(),
                onValueChange = viewModel::onPasswordChange
            )

            PrimaryButton(
                text = R.string.register,
                onButtonClick = viewModel::register
            )

        }
    }
}

/**
 * The caller passes in the value and onValueChange, so the field shows exactly what it is given.
 * enabled and singleLine only shape the decoration and container, and BasicTextField itself gets
 * neither.
 */
@Composable
fun RegisterTextField(
    modifier: Modifier = Modifier,
    value: String,
    @StringRes placeholder: Int,
    @DrawableRes leadingIcon: Int,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    onValueChange: (String) -> Unit,
) {
    // Resolved once per composition and shared by the container, icon and placeholder lambdas
    // below.
    val bgColor = colorResource(id = R.color.panel_bg_alter)
    val inputTextColor = colorResource(id = R.color.input_text_color)
    val textColor = Color.White
    // A transparent border for every state makes the outline invisible, so only the rounded
    // bgColor fill marks the field's bounds.
    val borderColor = Color.Transparent
    // Remembered so the same instance lives across recompositions; that one instance is passed to
    // both DecorationBox and ContainerBox.
    val interactionSource = remember { MutableInteractionSource() }
    // widthIn comes before fillMaxWidth, so the field fills its parent only up to
    // normal_input_width. For example, a parent wider than that dimen still gets a field capped at
    // it, while a narrower parent gets a field of the parent's full width.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .widthIn(min = 0.dp, max = dimensionResource(id = R.dimen.normal_input_width))
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.normal_input_height)),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = keyboardType,
            imeAction = imeAction,
        ),
        textStyle = LocalTextStyle.current.copy(color = Color.White),
        keyboardActions = keyboardActions,
        cursorBrush = SolidColor(primary),
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = VisualTransformation.None,
                contentPadding = PaddingValues(0.dp),
                interactionSource = interactionSource,
                container = {
                    OutlinedTextFieldDefaults.ContainerBox(
                        enabled = enabled,
                        isError = false,
                        interactionSource = interactionSource,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = textColor,
                            unfocusedTextColor = textColor,
                            disabledTextColor = textColor,
                            errorTextColor = textColor,
                            focusedContainerColor = bgColor,
                            unfocusedContainerColor = bgColor,
                            disabledContainerColor = bgColor,
                            errorContainerColor = bgColor,
                            focusedBorderColor = borderColor,
                            unfocusedBorderColor = borderColor,
                            disabledBorderColor = borderColor,
                            errorBorderColor = borderColor
                        ),
                        shape = RoundedCornerShape(16.dp),
                    )
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = leadingIcon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = inputTextColor
                    )
                },
                placeholder = {
                    Text(
                        text = stringResource(placeholder),
                        color = inputTextColor
                    )
                },
            )
        }
    )
}
