/*
 * Hilt-injectable ViewModel for the reward dialog that inherits UserViewModel, adding nothing of
 * its own.
 */
package th.co.jalnevia.vpn4games.viewmodels

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RewardDialogViewModel @Inject constructor(
    application: Application
) : UserViewModel(application)
