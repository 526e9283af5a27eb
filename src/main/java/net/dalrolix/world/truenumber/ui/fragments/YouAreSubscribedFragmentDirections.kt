/*
 * Builds the navigation action from the subscribed screen to home. It only wraps that action id
 * and holds no state.
 */
package net.dalrolix.world.truenumber.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import net.dalrolix.world.truenumber.R

class YouAreSubscribedFragmentDirections private constructor() {
    companion object {
        fun actionNavigationHome(): NavDirections = ActionOnlyNavDirections(R.id.action_navigation_home)
    }
}
