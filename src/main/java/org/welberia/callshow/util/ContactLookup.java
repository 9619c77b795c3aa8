/*
 * Looks up a phone number in the device contacts and reads a contact's photo bytes through the
 * contacts ContentResolver. findContactByNumber normalises the number with PhoneNumberNormalizer
 * and uses a suffix LIKE query for 11- or 12-character numbers starting with 0, otherwise an exact
 * match against the number and its +86, 086 and 0086 forms. The first accepted row becomes a
 * ContactInfo; null input, no accepted row or any exception gives null. getContactPhoto takes a
 * contact id and returns the raw photo blob.
 */
package org.welberia.callshow.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;

import java.io.InputStream;
import java.util.ArrayList;

import com.zalrelin.manager.LockerManager;
import org.welberia.callshow.model.ContactInfo;
import org.welberia.callshow.prop.CallShowProp;

public final class ContactLookup {
    public static ContactInfo findContactByNumber(String targetPhoneNumber, Context context) {
        // Without the GDPR inform flag and without FM_265 for MD_48, the caller gets an empty
        // ContactInfo instead of null, and no query is made.
        if (!CallShowProp.getInstance(context).isGdprInformEnabled()) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("MD_48");
            if (!LockerManager.isFeatureEnabled(context, "FM_265", arrayList)) {
                return new ContactInfo();
            }
        }
        if (targetPhoneNumber == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            String normalizePhoneNumber = PhoneNumberNormalizer.normalize(targetPhoneNumber);
            ContentResolver contentResolver = context.getContentResolver();
            // Column indices used below: 0 display_name, 1 data4, 2 contact_id, 3 photo_id.
            String[] projection = {"display_name", "data4", "contact_id", "photo_id"};
            // Example: "01012345678" has 11 characters, so the pattern is "%2345678", matching
            // stored numbers that end in those digits once parentheses, spaces and dashes are
            // removed.
            if (normalizePhoneNumber.startsWith("0") && (normalizePhoneNumber.length() == 11 || normalizePhoneNumber.length() == 12)) {
                // numbers with a leading 0 are matched by suffix, skipping the first four digits
                cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, "LTRIM(RTRIM(REPLACE(REPLACE(REPLACE(REPLACE(data1, ')', ''), '(', ''), ' ', ''), '-', ''))) LIKE ?", new String[]{"%" + normalizePhoneNumber.subSequence(4, normalizePhoneNumber.length()).toString()}, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // the stored number (data4) must be part of the number looked up
                        String normalize = PhoneNumberNormalizer.normalize(cursor.getString(1));
                        // A row is accepted only when its normalised data4 appears inside the
                        // looked-up number, either forwards or reversed.
                        if (!normalizePhoneNumber.contains(normalize) && !normalizePhoneNumber.contains(new StringBuilder(normalize).reverse().toString())) {
                            continue;
                        }
                        String displayName = cursor.getString(0);
                        String contactId = cursor.getString(2);
                        // A positive photo_id means the contact has a photo; contactId is parsed
                        // as a long, and a failure there is caught below and gives null.
                        if (cursor.getLong(3) > 0) {
                            // the decoded photo is not kept; its stream is closed
                            InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(contactId).longValue()));
                            BitmapFactory.decodeStream(photo);
                            if (photo != null) {
                                photo.close();
                            }
                        }
                        ContactInfo contactInfo = new ContactInfo();
                        contactInfo.contactId = contactId;
                        contactInfo.displayName = displayName;
                        contactInfo.phoneNumber = normalizePhoneNumber;
                        return contactInfo;
                    }
                }
                // No row passed the check, so null is returned without trying the exact-match
                // query.
                return null;
            }
            // Only spaces and dashes are stripped from data1 here, not parentheses; for a number N
            // a row matches if it reads N, +86N, 086N or 0086N.
            cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, "LTRIM(RTRIM(REPLACE(REPLACE(data1, ' ', ''), '-', ''))) = ? or LTRIM(RTRIM(REPLACE(REPLACE(data1, ' ', ''), '-', ''))) = ? or LTRIM(RTRIM(REPLACE(REPLACE(data1, ' ', ''), '-', ''))) = ? or LTRIM(RTRIM(REPLACE(REPLACE(data1, ' ', ''), '-', ''))) = ?", new String[]{normalizePhoneNumber, "+86" + normalizePhoneNumber, "086" + normalizePhoneNumber, "0086" + normalizePhoneNumber}, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cursor.getString(1);
                    String normalize = PhoneNumberNormalizer.normalize(normalizePhoneNumber);
                    // This test compares the queried number with its own normalisation and does
                    // not look at the row, so it accepts the first row only when normalize leaves
                    // the number unchanged or reversed.
                    if (!normalizePhoneNumber.equals(normalize) && !normalizePhoneNumber.equals(new StringBuilder(normalize).reverse().toString())) {
                        continue;
                    }
                    String displayName = cursor.getString(0);
                    String contactId = cursor.getString(2);
                    ContactInfo contactInfo = new ContactInfo();
                    contactInfo.contactId = contactId;
                    contactInfo.displayName = displayName;
                    contactInfo.phoneNumber = normalizePhoneNumber;
                    return contactInfo;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Finds the contact row by _id, takes its photo_id, then reads data15 from the Data row whose
     * _id equals that id. It returns null when there is no contact, no photo id, no data row, or
     * any exception.
     */
    public static byte[] getContactPhoto(String contactId, Context context) {
        Cursor contactCursor = null;
        Cursor dataCursor = null;
        try {
            contactCursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, "_id = ?", new String[]{contactId}, null);
            String photoId = null;
            if (contactCursor != null && contactCursor.getCount() > 0 && contactCursor.moveToFirst()) {
                photoId = contactCursor.getString(contactCursor.getColumnIndex("photo_id"));
            }
            if (photoId == null) {
                return null;
            }
            dataCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"data15"}, "_id = ?", new String[]{photoId}, null);
            if (dataCursor != null && dataCursor.getCount() > 0 && dataCursor.moveToFirst()) {
                return dataCursor.getBlob(0);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            // Both cursors are closed independently, since either may be null depending on where
            // the method returned.
            if (contactCursor != null) {
                contactCursor.close();
            }
            if (dataCursor != null) {
                dataCursor.close();
            }
        }
    }
}
