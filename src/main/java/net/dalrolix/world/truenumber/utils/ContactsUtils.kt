/*
 * Queries and changes the device address book through the ContentResolver, keyed by phone number.
 * Every number-based method builds its query from the same lookupUri, so they all agree on which
 * contacts a number matches. Cursors are closed by use, also when a method returns from inside the
 * block. A null cursor from the provider is treated as no match.
 */
package net.dalrolix.world.truenumber.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract

/**
 * Device contact look-ups by phone number. Numbers are matched with PhoneLookup, which tolerates
 * formatting and country prefixes; a URL-encoded "+" ("%2B") is decoded first.
 */
object ContactsUtils {

    /**
     * After decoding, Uri.encode escapes the number again, so characters such as "+" or "/" stay
     * inside a single path segment of the filter URI.
     */
    private fun lookupUri(number: String): Uri =
        Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(Uri.decode(number)))

    /** True if a device contact has this number; false without READ_CONTACTS. */
    fun contactExists(context: Context, number: String?): Boolean {
        // A null or blank number answers false before any query, so lookupUri never receives an
        // empty segment.
        if (number.isNullOrBlank()) return false
        return try {
            // moveToFirst is true only when at least one row came back; a null cursor falls
            // through the elvis to false.
            context.contentResolver.query(
                lookupUri(number), arrayOf(ContactsContract.PhoneLookup._ID), null, null, null
            )?.use { it.moveToFirst() } ?: false
        } catch (e: SecurityException) {
            false
        }
    }

    /** Deletes the contacts that have this number. */
    fun deleteContact(contentResolver: ContentResolver, number: String): Boolean {
        var deleted = false
        // This method catches no SecurityException, so without contacts permissions the query or
        // the delete throws, unlike contactExists.
        contentResolver.query(
            lookupUri(number), arrayOf(ContactsContract.PhoneLookup.LOOKUP_KEY), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Each row's lookup key names one aggregate contact, and deleting through
                // CONTENT_LOOKUP_URI removes that whole contact, not just its phone row. A later
                // row for a contact that is already deleted deletes 0 rows and leaves the result
                // true.
                val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, cursor.getString(0))
                if (contentResolver.delete(uri, null, null) > 0) deleted = true
            }
        }
        return deleted
    }

    /** Opens the system editor on the contact with this number, from a Service context. */
    fun editContact(context: Context, number: String, name: String?) {
        // Only the first matching contact is opened; when nothing matches, no editor appears and
        // no error is raised.
        context.contentResolver.query(
            lookupUri(number),
            arrayOf(ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.LOOKUP_KEY),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val intent = Intent(Intent.ACTION_EDIT)
                // getLookupUri combines the ID with the lookup key, so the editor can still find
                // the contact if its ID changed after aggregation.
                intent.setDataAndType(
                    ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1)),
                    ContactsContract.Contacts.CONTENT_ITEM_TYPE
                )
                if (!name.isNullOrEmpty()) {
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
                }
                // NEW_TASK is needed because a Service context has no task to start an activity
                // in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    /** IDs of the starred contacts, as strings. */
    fun getFavoriteContacts(context: Context): List<String> {
        val ids = ArrayList<String>()
        // STARRED is stored as 1 or 0, so the argument "1" selects the favourites. As in
        // deleteContact, a missing permission here throws.
        context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID),
            ContactsContract.Contacts.STARRED + " = ?",
            arrayOf("1"),
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0).toString())
            }
        }
        return ids
    }

    /** Contact ID for this number, or -1 when no contact has it. */
    fun getContactID(contentResolver: ContentResolver, number: String): Long {
        // Returning from inside use still closes the cursor, because use closes it in a finally
        // block. A null cursor also leads to -1.
        contentResolver.query(
            lookupUri(number), arrayOf(ContactsContract.PhoneLookup._ID), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getLong(0)
            }
        }
        return -1
    }
}
