/*
 * Shows the first-run consent screen, with underlined privacy and terms links that open
 * PrivacyAndTermsActivity and an Agree button. Agreeing stores SplashActivity.PRIVACY_ACCEPTED
 * through PreferenceHelper. It then opens ContactsPermissionActivity if READ_CONTACTS is not yet
 * granted, and MobileScreen otherwise. Injection runs in onCreate before initViews, so the click
 * listeners always find preferenceHelper set.
 */
package net.dalrolix.world.truenumber.ui.activities.splash

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import javax.inject.Inject
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.ActivityPrivacySplashBinding
import net.dalrolix.world.truenumber.ui.activities.PrivacyAndTermsActivity
import net.dalrolix.world.truenumber.ui.activities.mobile_screen.MobileScreen
import net.dalrolix.world.truenumber.ui.activities.permissions_screens.ContactsPermissionActivity
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel

/**
 * First-run consent: links to the privacy policy and the terms, and an Agree button.
 */
class PrivacySplashActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrivacySplashBinding

    @Inject
    lateinit var contactsViewModel: ContactsViewModel

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        TrueApp().getInstance().getComponent().inject(this)
        initViews()
    }

    private fun initViews() {
        // "type" 0 opens the privacy policy and 1 the terms, as on MobileScreen.
        binding.tvPrivacy.setOnClickListener { openPage(0) }
        binding.tvTerms.setOnClickListener { openPage(1) }
        // OR-ing in the flag keeps the paint flags already set and only adds the underline.
        binding.tvPrivacy.paintFlags = binding.tvPrivacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvTerms.paintFlags = binding.tvTerms.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.btnAgree.setOnClickListener {
            preferenceHelper.setBoolean(SplashActivity.PRIVACY_ACCEPTED, true)
            // The contacts step is shown only while the permission is missing.
            val next = if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED
            ) ContactsPermissionActivity::class.java else MobileScreen::class.java
            startActivity(Intent(this, next))
            // finish takes the consent screen off the back stack, so back from the next screen
            // does not return here.
            finish()
        }
    }

    private fun openPage(type: Int) {
        // Refreshes the shared Constants.LANGUAGE from the current language just before the page
        // starts.
        Constants.LANGUAGE = Utils.getCurrentLanguage(this)
        val i = Intent(this, PrivacyAndTermsActivity::class.java)
        i.putExtra("type", type)
        startActivity(i)
    }
}
