package net.dalrolix.world.truenumber.ui.activities.permissions_screens

import android.Manifest
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.ActivityContactsPermissionBinding
import net.dalrolix.world.truenumber.models.ContactsRequest
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen
import net.dalrolix.world.truenumber.ui.activities.mobile_screen.MobileScreen
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel

/**
 * Explains why the app reads the contacts. Allow asks for READ_CONTACTS with the call permissions
 * that the phone-state receiver and call blocking need, fills Constants.ALL_CONTACTS (MainScreen
 * uploads it once signed in), asks to draw the caller-id cards over other apps, then asks for the
 * call-screening role. Skip goes on without any of them.
 */
class ContactsPermissionActivity : AppCompatActivity() {

    lateinit var binding: ActivityContactsPermissionBinding

    @Inject
    lateinit var contactsViewModel: ContactsViewModel

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    private val CONTACTS_REQUEST = 102
    private val ROLE_REQUEST = 103
    private val OVERLAY_REQUEST = 104

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactsPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        TrueApp().getInstance().getComponent().inject(this)

        binding.btnAllow.setOnClickListener {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.ANSWER_PHONE_CALLS
                ),
                CONTACTS_REQUEST
            )
        }
        binding.btnSkip.setOnClickListener { goOn() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CONTACTS_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                loadContacts(this)
            requestOverlay()
        }
    }

    /** ResultsService and AfterCallResultsService show their cards only when this is allowed. */
    private fun requestOverlay() {
        if (Settings.canDrawOverlays(this)) return requestRole()
        startActivityForResult(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")),
            OVERLAY_REQUEST
        )
    }

    /**
     * The call-screening role lets TrueNumberConnectionService see incoming calls. Below Q, or
     * when the role is held already, nothing is asked.
     */
    private fun requestRole() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = getSystemService(Context.ROLE_SERVICE) as RoleManager
            if (roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING) &&
                !roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
            ) {
                startActivityForResult(
                    roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING),
                    ROLE_REQUEST
                )
                return
            }
        }
        goOn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Granted or refused, the start goes on.
        if (requestCode == ROLE_REQUEST) goOn()
        else if (requestCode == OVERLAY_REQUEST) requestRole()
    }

    private fun goOn() {
        val next = if (preferenceHelper.getBoolean("is_user_logged_in", false))
            MainScreen::class.java else MobileScreen::class.java
        val intent = Intent(this, next)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * Fills Constants.ALL_CONTACTS with the device contacts (name and number) when
         * READ_CONTACTS is granted and the list is empty.
         */
        fun loadContacts(context: Context) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED || Constants.ALL_CONTACTS.isNotEmpty()
            ) return
            val cursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                ),
                null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
            ) ?: return
            cursor.use {
                while (it.moveToNext()) {
                    val number = it.getString(1) ?: continue
                    Constants.ALL_CONTACTS.add(ContactsRequest.Contact(it.getString(0) ?: "", number))
                }
            }
        }
    }
}
