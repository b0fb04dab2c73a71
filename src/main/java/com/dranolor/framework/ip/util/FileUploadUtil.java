package com.dranolor.framework.ip.util;

import com.dranolor.fileserver.client.DefaultFileClient;
import com.dranolor.framework.components.CodeRepositoryUtil;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.util.WebUtils;

/**
 * Uploaded files: saving them under the folder of the setting ofd.uploadpath, and the file server's client.
 */
public class FileUploadUtil {

    private static final DefaultFileClient FILE_CLIENT = new DefaultFileClient();

    /** Saves the request's upload file_upload as ofd.uploadpath/userCode/its name. */
    public static File getFile(HttpServletRequest request, String userCode) throws IOException {
        MultipartHttpServletRequest multipart = WebUtils.getNativeRequest(request, MultipartHttpServletRequest.class);
        MultipartFile upload = multipart == null ? null : multipart.getFile("file_upload");
        if (upload == null || upload.isEmpty()) {
            throw new IOException("the request has no file file_upload");
        }
        String path = CodeRepositoryUtil.getSysConfigValue("ofd.uploadpath") + File.separator + userCode + File.separator;
        CreateMultilayerFile(path);
        File file = new File(path, new File(upload.getOriginalFilename()).getName()).getAbsoluteFile();
        upload.transferTo(file.toPath());
        return file;
    }

    /** The file server's client, at the setting uploaderpath. */
    public static DefaultFileClient getFileClient() {
        FILE_CLIENT.setFileServerUrl(CodeRepositoryUtil.getSysConfigValue("uploaderpath"));
        return FILE_CLIENT;
    }

    /** Makes the folder and its missing parents. */
    public static void CreateMultilayerFile(String path) {
        new File(path).mkdirs();
    }
}
