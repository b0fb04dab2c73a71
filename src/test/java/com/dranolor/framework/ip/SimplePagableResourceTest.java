/*
 * Uploads a ten-byte file through the file client to a local HTTP server on port 18081. It then
 * binds to the current thread a mock request whose servlet context is rooted in a temp folder, and
 * asks SimplePagableResource for the file's info, stream and page rights. The request binding and
 * the server are both undone in finally, even when an assertion fails.
 */
package com.dranolor.framework.ip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.fileserver.client.DefaultFileClient;
import com.dranolor.fileserver.client.po.FileStoreInfo;
import com.dranolor.framework.ip.util.FileUploadUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;

import mycompany.pagable.imp.SimplePagableResource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ralleza.content.IPagableResource;
import ralleza.defs.DocInfo;

import standin.FileServerStandin;

/** The reader's part: it loads the plug-in and asks for a document of the file server inside a request. */
class SimplePagableResourceTest {

    @Test
    void pluginGivesFileInfoWithDigestStreamAndPageAuthority(@TempDir Path dir) throws Exception {
        HttpServer fileServer = FileServerStandin.start(18081);
        try {
            // "a document" is 10 bytes in UTF-8, which is the size checked below.
            Path doc = Files.write(dir.resolve("doc.ofd"), "a document".getBytes(StandardCharsets.UTF_8));
            DefaultFileClient client = FileUploadUtil.getFileClient();
            FileStoreInfo stored = client.uploadFile(client.getHttpClient(), new FileStoreInfo(), doc.toFile());
            // The servlet context is based on the webapp folder inside the temp folder, while
            // doc.ofd sits one level above it.
            MockServletContext servletContext = new MockServletContext("file:" + dir.resolve("webapp"), new FileSystemResourceLoader());
            // RequestContextHolder binds the request to this thread, which is how the resource can
            // reach it; it is reset in finally so that later tests on the same thread do not see
            // it.
            RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest(servletContext)));

            IPagableResource res = new SimplePagableResource();
            DocInfo info = res.getFileInfo(stored.getFileId());
            assertEquals(10, info.getFileSize());
            StringBuilder sha256 = new StringBuilder();
            // Builds lowercase hex, two digits per byte, of the SHA-256 of the file bytes, to
            // compare with the hash the plug-in gives.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(doc))) {
                sha256.append(String.format("%02x", b));
            }
            assertEquals(sha256.toString(), info.getHashValue());
            try (InputStream in = res.getFileStream(stored.getFileId())) {
                assertArrayEquals(Files.readAllBytes(doc), in.readAllBytes());
            }
            // pages are counted from 0: the first two may be read, nothing may be copied
            JSONObject page1 = JSON.parseObject(res.getDocAuthority(stored.getFileId(), "u0001", "{\"page\":0}"));
            assertTrue(page1.getBooleanValue("read"));
            assertFalse(page1.getBooleanValue("copy"));
            // Page 4 lies past the readable pages, so read is false.
            assertFalse(JSON.parseObject(res.getDocAuthority(stored.getFileId(), "u0001", "{\"page\":4}")).getBooleanValue("read"));
            // a document the file server does not have is none
            assertNull(res.getFileInfo("nosuchid"));
            // a document id leading out of the reader's folder is refused
            assertNull(res.getFileInfo("../doc.ofd"));
        } finally {
            RequestContextHolder.resetRequestAttributes();
            fileServer.stop(0);
        }
    }
}
