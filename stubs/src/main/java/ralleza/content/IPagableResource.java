/*
 * Stand-in for the Ralleza OFD reader's content plug-in interface (outside vendor, no registry serves it):
 * the reader (the host, not rebuilt) loads an implementation and asks it for documents page by page.
 */
package ralleza.content;

import java.io.InputStream;

import ralleza.defs.DocInfo;
import ralleza.defs.ProviderInfo;

public interface IPagableResource {

    ProviderInfo getProviderInfo();

    DocInfo getFileInfo(String docId);

    InputStream getFileStream(String docId) throws Exception;

    /** args is the reader's JSON, e.g. the page asked for; the answer is JSON of read/copy/print/download flags. */
    String getDocAuthority(String docId, String userId, String args) throws Exception;
}
