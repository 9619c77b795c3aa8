package com.zalrelin.core.dao;

/**
 * One agreement record: the user's status for the data dId of the feature fId. Records with the
 * same fId, dId and status are equal, whatever their times and flags.
 */
public final class UploadRecord {
    public String fId;
    public String dId;
    public int status;
    /**
     * Seconds.
     */
    public long createTime;
    /**
     * 0 for a freshly inserted record.
     */
    public int syncFlag;
    /**
     * Seconds.
     */
    public long uploadTime;
    /**
     * 1 once the server accepted the record, else 0.
     */
    public int uploadStatus;

    public UploadRecord(String fId, String dId) {
        this.fId = fId;
        this.dId = dId;
    }

    public UploadRecord(String fId, String dId, int status) {
        this(fId, dId);
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UploadRecord)) {
            return false;
        }
        UploadRecord other = (UploadRecord) o;
        return status == other.status && equalsText(fId, other.fId) && equalsText(dId, other.dId);
    }

    private static boolean equalsText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int h = fId == null ? 0 : fId.hashCode();
        h = 31 * h + (dId == null ? 0 : dId.hashCode());
        return 31 * h + status;
    }

    @Override
    public String toString() {
        return fId + "/" + dId + "=" + status;
    }
}
