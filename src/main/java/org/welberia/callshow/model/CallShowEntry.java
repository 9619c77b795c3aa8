package org.welberia.callshow.model;

/**
 * One finished or missed call as CallStateHandler saw it, handed to the CallShowListener.
 */
public final class CallShowEntry {
    public String phoneNumber;
    /**
     * Clock time the call started, as shown on the card ("HH:mm").
     */
    public String callTime;
    /**
     * Talk time in seconds as text; the card formatting replaces it with "45s" or "2min".
     */
    public String duration;
    public boolean isOutgoing;
    public boolean isContact;
    public String contactId;
    public String contactName;

    @Override
    public String toString() {
        return "CallShowEntry{phoneNumber=" + phoneNumber + ", callTime=" + callTime + ", duration="
                + duration + ", isOutgoing=" + isOutgoing + ", isContact=" + isContact
                + ", contactId=" + contactId + ", contactName=" + contactName + "}";
    }
}
