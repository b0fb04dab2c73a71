/*
 * Posts an upload to the OFD conversion endpoint and finds the ids of the stored file and its OFD
 * in what the controller prints. Both are then downloaded through the two download routes. A local
 * HTTP server on port 18081 is started once for the class and stopped after it, and the expected
 * path uses that port. The second test posts without the upload part and asks for an id the server
 * does not hold.
 */
package com.dranolor.framework.ip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.test.WebTestBase;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MvcResult;

import standin.FileServerStandin;

/** OFD conversion and downloads through OfdChangeController, against the file server stand-in at uploaderpath. */
class OfdChangeTest extends WebTestBase {

    /**
     * Shared by both tests: started before the first and stopped after the last.
     */
    private static HttpServer fileServer;

    @BeforeAll
    static void startFileServer() throws Exception {
        fileServer = FileServerStandin.start(18081);
    }

    @AfterAll
    static void stopFileServer() {
        fileServer.stop(0);
    }

    private byte[] download(String fileId, boolean byPost) throws Exception {
        // byPost picks the POST route /down/ or the GET route /down1/, and the response body comes
        // back as raw bytes.
        return perform(byPost ? post("/agentofd/ofdchange/down/" + fileId) : get("/agentofd/ofdchange/down1/" + fileId))
            .andReturn().getResponse().getContentAsByteArray();
    }

    @Test
    void uploadIsStoredConvertedToOfdAndBothAreDownloadable() throws Exception {
        // The content is UTF-8 text with a line break, so the byte comparison after download also
        // shows that no character was altered.
        byte[] content = "预算说明\n第二行".getBytes(StandardCharsets.UTF_8);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        MvcResult result;
        // System.out is swapped for a buffer while the request runs, because the ids appear only
        // in printed output; the finally puts the old stream back even when an expectation fails.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            result = perform(multipart("/agentofd/ofdchange/officeToOfd")
                    .file(new MockMultipartFile("file_upload", "说明.txt", "text/plain", content)))
                .andExpect(forwardedUrl("/modules/ofd/offlinedatalogImport.jsp"))
                .andExpect(request().attribute("message", "T")).andReturn();
        } finally {
            System.setOut(out);
        }
        // the controller prints the ids of the stored upload and of its OFD
        String ids = printed.toString("UTF-8").lines().filter(l -> l.contains("newFileId")).findFirst().orElseThrow();
        // The printed line is a JSON object that holds newFileId and oldFileId.
        JSONObject stored = JSON.parseObject(ids);
        assertEquals("http://127.0.0.1:18081/fileserver/service/download/pfile/" + stored.getString("newFileId"),
            result.getRequest().getAttribute("path"));

        // The original upload comes back byte for byte through POST.
        assertArrayEquals(content, download(stored.getString("oldFileId"), true));
        // The OFD is a zip archive whose first entry is OFD.xml, with the upload's file name as
        // its title.
        try (ZipInputStream ofd = new ZipInputStream(new ByteArrayInputStream(download(stored.getString("newFileId"), false)))) {
            assertEquals("OFD.xml", ofd.getNextEntry().getName());
            assertTrue(new String(ofd.readAllBytes(), StandardCharsets.UTF_8).contains("<ofd:Title>说明.txt</ofd:Title>"));
        }
    }

    @Test
    void requestWithoutUploadIsNotForwardedAndUnknownIdIsNotDownloaded() throws Exception {
        // A multipart request with only a plain parameter and no file_upload part.
        MvcResult result = perform(multipart("/agentofd/ofdchange/officeToOfd").param("other", "1")).andReturn();
        assertNull(result.getResponse().getForwardedUrl());
        // No forward happens; the request ends in status 500 with a message that names the missing
        // part.
        assertEquals(500, result.getResponse().getStatus());
        assertEquals("the request has no file file_upload", result.getResponse().getErrorMessage());
        // Downloading an unknown id throws an exception whose root cause is FileNotFoundException;
        // if not, the exception text is shown.
        Exception e = assertThrows(Exception.class, () -> download("nosuchid", false));
        assertTrue(ExceptionUtils.getRootCause(e) instanceof FileNotFoundException, e.toString());
    }
}
