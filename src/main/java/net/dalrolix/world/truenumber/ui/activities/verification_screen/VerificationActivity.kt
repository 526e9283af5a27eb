/*
 * An activity class with no body of its own.
 */
package net.dalrolix.world.truenumber.ui.activities.verification_screen

import androidx.appcompat.app.AppCompatActivity

class VerificationActivity : AppCompatActivity()
