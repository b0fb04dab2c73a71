/*
 * Stand-in for the Ralleza OFD reader's document information bean (outside vendor, no registry serves it).
 */
package ralleza.defs;

import java.util.Date;

public class DocInfo {

    private String docId;
    private String docName;
    private long fileSize;
    private Date lastModify;
    private String hashValue;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Date getLastModify() {
        return lastModify;
    }

    public void setLastModify(Date lastModify) {
        this.lastModify = lastModify;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }
}
