/*
 * Shows the settings screen: it inflates the view binding, loads a native ad for non-premium
 * users, sets up the toolbar and wires the click handlers for the blocked list, the premium or
 * subscription screen, the language picker and the privacy page. The language picker is a dialog
 * of two radio buttons, and picking the other language saves it in default shared preferences,
 * applies the locale, clears the shared contact list and restarts the app from the splash screen
 * in a fresh task. onCreate must assign binding before setupToolbar and initClicks, because both
 * read it. Premium status comes from the shared IS_PREMIUM flag.
 */
package net.dalrolix.world.truenumber.ui.activities.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.ActivitySettingsBinding
import net.dalrolix.world.truenumber.ui.activities.PrivacyAndTermsActivity
import net.dalrolix.world.truenumber.ui.activities.YouAreSubscribedActivity
import net.dalrolix.world.truenumber.ui.activities.blocked.BlockedActivity
import net.dalrolix.world.truenumber.ui.activities.premium_features.PremiumFeatures
import net.dalrolix.world.truenumber.ui.activities.splash.SplashActivity
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants.ALL_CONTACTS
import net.dalrolix.world.truenumber.utils.Constants.CURRENT_LANG
import net.dalrolix.world.truenumber.utils.Constants.IS_PREMIUM
import net.dalrolix.world.truenumber.utils.Constants.LANGUAGE
import net.dalrolix.world.truenumber.utils.Constants.NATIVE_AD
import net.dalrolix.world.truenumber.utils.DialogMaker
import net.dalrolix.world.truenumber.utils.Utils

class SettingsActivity : AppCompatActivity() {
    lateinit var binding: ActivitySettingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The ad is requested only when the flag is false at creation, so a premium change while
        // this screen is open takes effect only when it is created again.
        if (!IS_PREMIUM) AdUtils.refreshAd(binding.adFrame, this, NATIVE_AD)
        setupToolbar()
        initClicks()
    }

    @SuppressLint("SetTextI18n")
    private fun initClicks() {
        // Premium users see the manage-subscription label, and the unlock row sends them to the
        // subscribed screen instead of the premium features screen.
        if (IS_PREMIUM) binding.tvUnlock.text =
            getString(R.string.manage_subs)
        binding.laySpamer.setOnClickListener { startActivity(Intent(this, BlockedActivity::class.java)) }
        binding.layUnlock.setOnClickListener {
            if (IS_PREMIUM) startActivity(Intent(this, YouAreSubscribedActivity::class.java))
            else
                startActivity(Intent(this, PremiumFeatures::class.java))
        }
        // For Arabic the four forward arrows are turned 180 degrees so they point the other way.
        if (Utils.getCurrentLanguage(this) == "ar") {
            binding.icSpammerNext.rotation = 180f
            binding.icLangNext.rotation = 180f
            binding.icPrivacyNext.rotation = 180f
            binding.icPremiumNext.rotation = 180f
        }

        if (Utils.getCurrentLanguage(this) == "ar") binding.tvCurrentLang.text = "العربية"


        binding.layLang.setOnClickListener {
            //set language dialog
            val dialog = DialogMaker.makeDialog(this, R.layout.language_dialog)
            // Stretches the dialog to full screen width, with its height fitting the content.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val rbArabic = dialog.findViewById<RadioButton>(R.id.rb_arabic)
            val rbEnglish = dialog.findViewById<RadioButton>(R.id.rb_english)
            // The current language is checked before the listener is attached below, so this first
            // check does not save anything or restart the app; any language other than "en" checks
            // the Arabic button.
            if (Utils.getCurrentLanguage(this) == "en") {
                rbEnglish.isChecked = true
            } else {
                rbArabic.isChecked = true
                binding.tvCurrentLang.text = "العربية"
            }
            val rg = dialog.findViewById<RadioGroup>(R.id.rg_language)
            rg.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

                    // RadioGroup reports only real changes, so tapping the button that is already
                    // checked leaves the dialog open; picking the other one dismisses it and
                    // saves, which restarts the app.
                    when (checkedId) {
                        R.id.rb_arabic -> {
                            dialog.dismiss()
                            Log.d("language", "arabic")
                            saveLanguagePrefs("ar")
                        }
                        R.id.rb_english -> {
                            dialog.dismiss()
                            Log.d("language", "English")
                            saveLanguagePrefs("en")
                        }
                    }
                }

            })
            dialog.show()
        }
        binding.layPrivacy.setOnClickListener {
            LANGUAGE = Utils.getCurrentLanguage(this)
            // LANGUAGE is refreshed just before launch, so it matches the locale at the moment the
            // privacy page opens with a "type" extra of 0.
            val i = Intent(this, PrivacyAndTermsActivity::class.java)
            i.putExtra("type", 0)
            startActivity(i)
        }

    }

    /**
     * apply() writes the preference in the background but updates it in memory at once. NEW_TASK
     * with CLEAR_TASK removes every activity already in the task, so the app starts again from the
     * splash screen under the new locale, and finish() also ends this one.
     */
    fun saveLanguagePrefs(lang: String) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(CURRENT_LANG, lang)
            .apply()
        TrueApp().setLocale(this, lang)
        val intent = Intent(this, SplashActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The shared contact list is emptied before the restart, so the splash path begins with no
        // cached contacts.
        ALL_CONTACTS.clear()
        startActivity(intent)
        finish()
    }


    /**
     * The included toolbar becomes the action bar with an up arrow, which onOptionsItemSelected
     * handles, and the status bar is set to white.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.action_settings)
        Utils.makeStatusBarWhite(this, Color.WHITE)

    }

    /**
     * The up arrow follows the same path as the back button; any other item goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
