package org.welberia.callshow.model;

/**
 * A contact found for a phone number. All fields stay null when contact access is not allowed.
 */
public final class ContactInfo {
    public String contactId;
    public String displayName;
    public String phoneNumber;
}
