/*
 * Stand-in for the Dorvador OFD conversion agent (outside vendor: a client of a conversion server, which is
 * not rebuilt). It writes a plain OFD package: OFD.xml, one document with one A4 page naming the source file,
 * and the source file itself as the document's attachment.
 */
package com.dorvador.ofd.custom.agent;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class HTTPAgent {

    private static final String NS = " xmlns:ofd=\"http://www.ofdspec.org/2016\"";

    private final String issuer;

    public HTTPAgent(String issuer) {
        this.issuer = issuer;
    }

    /** Converts the file into an OFD package written to out, which is closed afterwards. */
    public void officeToOFD(File file, OutputStream out) throws IOException {
        String name = xml(file.getName());
        try (ZipOutputStream zip = new ZipOutputStream(out, StandardCharsets.UTF_8)) {
            put(zip, "OFD.xml", "<ofd:OFD" + NS + " Version=\"1.0\" DocType=\"OFD\"><ofd:DocBody><ofd:DocInfo>"
                    + "<ofd:DocID>" + UUID.randomUUID().toString().replace("-", "") + "</ofd:DocID>"
                    + "<ofd:Title>" + name + "</ofd:Title><ofd:Creator>" + xml(issuer) + "</ofd:Creator>"
                    + "<ofd:CreationDate>" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "</ofd:CreationDate>"
                    + "</ofd:DocInfo><ofd:DocRoot>Doc_0/Document.xml</ofd:DocRoot></ofd:DocBody></ofd:OFD>");
            put(zip, "Doc_0/Document.xml", "<ofd:Document" + NS + "><ofd:CommonData><ofd:MaxUnitID>2</ofd:MaxUnitID>"
                    + "<ofd:PageArea><ofd:PhysicalBox>0 0 210 297</ofd:PhysicalBox></ofd:PageArea></ofd:CommonData>"
                    + "<ofd:Pages><ofd:Page ID=\"1\" BaseLoc=\"Pages/Page_0/Content.xml\"/></ofd:Pages>"
                    + "<ofd:Attachments>Attachs/Attachments.xml</ofd:Attachments></ofd:Document>");
            put(zip, "Doc_0/Pages/Page_0/Content.xml", "<ofd:Page" + NS + "><ofd:Content><ofd:Layer ID=\"2\">"
                    + "<ofd:TextObject ID=\"3\" Boundary=\"20 20 170 10\" Size=\"5\"><ofd:TextCode X=\"0\" Y=\"5\">"
                    + name + "</ofd:TextCode></ofd:TextObject></ofd:Layer></ofd:Content></ofd:Page>");
            put(zip, "Doc_0/Attachs/Attachments.xml", "<ofd:Attachments" + NS + "><ofd:Attachment ID=\"4\" Name=\""
                    + name + "\" Size=\"" + file.length() + "\"><ofd:FileLoc>" + name + "</ofd:FileLoc>"
                    + "</ofd:Attachment></ofd:Attachments>");
            zip.putNextEntry(new ZipEntry("Doc_0/Attachs/" + file.getName()));
            Files.copy(file.toPath(), zip);
            zip.closeEntry();
        }
    }

    private static void put(ZipOutputStream zip, String entry, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(entry));
        zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + text).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static String xml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
