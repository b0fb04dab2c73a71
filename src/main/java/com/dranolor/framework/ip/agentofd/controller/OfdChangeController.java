/*
 * Converts an uploaded office document to OFD and stores both the original and the converted file
 * on the file server, then forwards to an import page with a download link for the new file; it
 * also streams a stored file back to the caller by its id. In officeToOfd the request's upload is
 * first written to a local file by FileUploadUtil.getFile and uploaded with tag "OFDFormer". It is
 * then converted by the shared agent into a per-user folder under the web app's real path and
 * uploaded with tag "OFDLatter". Both local files are deleted in a finally block. The conversion
 * agent and the upload path are read from system configuration once, when the controller instance
 * is built.
 */
package com.dranolor.framework.ip.agentofd.controller;

import com.alibaba.fastjson.JSONObject;
import com.dranolor.fileserver.client.DefaultFileClient;
import com.dranolor.fileserver.client.po.FileStoreInfo;
import com.dranolor.framework.components.CodeRepositoryUtil;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.ip.util.FileUploadUtil;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dorvador.ofd.custom.agent.HTTPAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping(value = "/agentofd/ofdchange")
public class OfdChangeController extends BaseController {
    private static final Log log = LogFactory.getLog(OfdChangeController.class);
    /**
     * Built once per controller instance from the "convert.issuer" setting and shared by every
     * officeToOfd call, which hands it the source file and an output stream to write the OFD bytes
     * into.
     */
    final HTTPAgent ha = new HTTPAgent(CodeRepositoryUtil.getSysConfigValue("convert.issuer"));
    final String saveOfdFilePath = CodeRepositoryUtil.getSysConfigValue("ofd.uploadpath");
    /**
     * Assigned from FileUploadUtil.getFileClient() at the start of each officeToOfd call and used
     * for both uploads in that call; it is held on the instance, not in a local variable.
     */
    private DefaultFileClient fileClient;

    /**
     * The multipartFile parameter is not read; the upload is taken from the request by
     * FileUploadUtil.getFile. On success the result is a forward to the import JSP carrying
     * request attributes "message" and "path". Only ServletException and IOException become a 500
     * response; any other exception propagates to the caller after the finally block has run.
     */
    @RequestMapping(value = "/officeToOfd", method = RequestMethod.POST)
    public void officeToOfd(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile multipartFile
    ) throws Exception {
        // Both files are declared outside the try so the finally block can delete whatever was
        // created before a failure; null means that step was never reached.
        File file = null;
        File afterFile = null;
        JSONObject jsonObject = new JSONObject();
        try {
            DranolorUserDetails userDetails = getLoginUser(request);
            //文件流转file
            file = FileUploadUtil.getFile(request, userDetails.getUserCode());
            fileClient = FileUploadUtil.getFileClient();
            FileStoreInfo fileStoreInfo = new FileStoreInfo();

            String fileName = file.getName();
            // The type is the text after the last dot, so "report.docx" gives "docx"; with no dot,
            // lastIndexOf returns -1 and the +1 makes the whole name the type, so "README" gives
            // "README".
            String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
            fileStoreInfo.setFileName(fileName);
            fileStoreInfo.setFileType(fileType);
            fileStoreInfo.setOptTag("OFDFormer");
            // The returned info replaces the local one and may be null, which is why the id below
            // falls back to an empty string.
            fileStoreInfo = fileClient.uploadFile(fileClient.getHttpClient(), fileStoreInfo, file);
            jsonObject.put("oldFileId", fileStoreInfo != null ? fileStoreInfo.getFileId() : "");

            //调用接口
            String path = request.getSession().getServletContext().getRealPath("") + File.separator + "newofd" + File.separator + userDetails.getUserCode() + File.separator;
            // The folders must exist before the FileOutputStream is opened; otherwise opening it
            // fails with a FileNotFoundException, which the IOException handler turns into a 500.
            FileUploadUtil.CreateMultilayerFile(path);
            // Swaps the extension for ".ofd": "report.docx" becomes ".../u01/report.ofd", and a
            // name with no dot is kept whole, so "README" becomes "README.ofd". The same user
            // converting a file with the same base name reuses this path.
            path = path + StringUtils.substringBeforeLast(fileName, ".") + ".ofd";
            // try-with-resources closes the stream before the file is reopened below, so the
            // upload reads the complete converted output.
            try (FileOutputStream out = new FileOutputStream(path)) {
                ha.officeToOFD(file, out);
            }
            //上传到文件系统，返回对应的文档编号
            afterFile = new File(path);
            fileName = afterFile.getName();
            fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
            // When the first upload returned info, that same object is reused here with its name,
            // type and tag overwritten.
            if (fileStoreInfo == null) fileStoreInfo = new FileStoreInfo();
            fileStoreInfo.setFileName(fileName);
            fileStoreInfo.setFileType(fileType);
            fileStoreInfo.setOptTag("OFDLatter");
            fileStoreInfo = fileClient.uploadFile(fileClient.getHttpClient(), fileStoreInfo, afterFile);

            jsonObject.put("newFileId", fileStoreInfo != null ? fileStoreInfo.getFileId() : "");
            System.out.println(jsonObject.toString());                         //定义输出信息
            // "T" is the success flag the import page reads, alongside the download path set next.
            request.setAttribute("message", "T");
            //返回到导入界面
            request.setAttribute("path", CodeRepositoryUtil.getSysConfigValue("uploaderpath") +
                    "/service/download/pfile/" + jsonObject.get("newFileId"));
            // The forward runs inside the try, so a ServletException or IOException raised while
            // rendering the JSP is also caught below.
            request.getRequestDispatcher("/modules/ofd/offlinedatalogImport.jsp").forward(request, response);

        } catch (ServletException e) {
            e.printStackTrace();
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
        } finally {
            // 清理文件
            System.out.println("删除前(原)" + (file != null && file.exists()));
            System.out.println("删除前(新)" + (afterFile != null && afterFile.exists()));
            // File.delete reports failure by returning false, not by throwing, and that result is
            // ignored; only the local copies are removed, and the file server copies stay.
            if (file != null) file.delete();
            if (afterFile != null) afterFile.delete();
            System.out.println("删除后(原)" + (file != null && file.exists()));
            System.out.println("删除后(新)" + (afterFile != null && afterFile.exists()));
        }
    }

    @RequestMapping(value = "/officeToOFDMetas", method = {RequestMethod.POST})
    public void officeToOFDMetas(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/moreOfficeToOFD", method = RequestMethod.POST)
    public void moreOfficeToOFD(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/moreOfficeToOFDMetas", method = {RequestMethod.POST})
    public void moreOfficeToOFDMetas(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/moreImagesToOFD", method = {RequestMethod.POST})
    public void moreImagesToOFD(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/ofdToPdf", method = {RequestMethod.POST})
    public void ofdToPdf(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/convert", method = {RequestMethod.POST})
    public void convert(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/ofdToImge", method = {RequestMethod.POST})
    public void ofdToImge(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/htmlToOFD", method = {RequestMethod.POST})
    public void htmlToOFD(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/fileHandler", method = {RequestMethod.POST})
    public void fileHandler(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/convertPacket", method = {RequestMethod.POST})
    public void convertPacket(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/convertPacketZip", method = {RequestMethod.POST})
    public void convertPacketZip(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/convertPacketOfd", method = {RequestMethod.POST})
    public void convertPacketOfd(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/convertMorePacketOfd", method = RequestMethod.POST)
    public void convertMorePacketOfd(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/addSeal", method = RequestMethod.POST)
    public void addSeal(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/convertDouble", method = RequestMethod.POST)
    public void convertDouble(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/convertLocalHtml", method = RequestMethod.POST)
    public void convertLocalHtml(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/convertOfdDate", method = RequestMethod.POST)
    public void convertOfdDate(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    @RequestMapping(value = "/convertCipherProvider", method = RequestMethod.POST)
    public void convertCipherProvider(
            HttpServletRequest request,
            HttpServletResponse response,
            @RequestParam(value = "file_upload", required = false) MultipartFile file) throws Exception {
    }

    /**
     * Proxies a stored file from the file server to the client by id. The connection is opened and
     * its input stream obtained before response.reset. If the file server request fails, the
     * exception leaves the method before any header is written. Only a 3-second connect timeout is
     * set, so reading uses HttpURLConnection's default read timeout.
     */
    @RequestMapping(value = "/down/{fileId}", method = RequestMethod.POST)
    public void down(
            HttpServletRequest request,
            HttpServletResponse response, @PathVariable String fileId) throws Exception {
        String fileServerUrl = CodeRepositoryUtil.getSysConfigValue("uploaderpath") + "/service/download/pfile/" + fileId;
        System.out.println(fileId);
        //得到fileserver上的资源
        URL url = new URL(fileServerUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(3000);
        conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
        InputStream inputStream = conn.getInputStream();

        // 设置返回的文件类型
        response.reset();
        response.setContentType("bin");
        response.addHeader("Content-Disposition", "attachment; filename=\"" + 2 + ".ofd" + "\"");
        byte[] b = new byte[100];
        //inputStream读取下载信息
        try {
            int len;
            // Copies in 100-byte chunks; read returns -1 at end of stream and otherwise at least
            // one byte for a non-empty buffer, so the "> 0" test stops only at the end.
            while ((len = inputStream.read(b)) > 0) {
                response.getOutputStream().write(b, 0, len);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            inputStream.close();
        }
    }

    /**
     * Same streaming steps as down, but mapped to GET, so a plain link can trigger the download.
     */
    @RequestMapping(value = "/down1/{fileId}", method = RequestMethod.GET)
    public void down1(HttpServletRequest request, HttpServletResponse response, @PathVariable String fileId) throws Exception {

        String fileServerUrl = CodeRepositoryUtil.getSysConfigValue("uploaderpath") + "/service/download/pfile/" + fileId;
        System.out.println(fileId);
        //得到fileserver上的资源
        URL url = new URL(fileServerUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(3000);
        conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
        InputStream inputStream = conn.getInputStream();

        // 设置返回的文件类型
        response.reset();
        response.setContentType("bin");
        response.addHeader("Content-Disposition", "attachment; filename=\"" + 2 + ".ofd" + "\"");
        byte[] b = new byte[100];
        //inputStream读取下载信息
        try {
            int len;
            while ((len = inputStream.read(b)) > 0) {
                response.getOutputStream().write(b, 0, len);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            inputStream.close();
        }
    }

}
