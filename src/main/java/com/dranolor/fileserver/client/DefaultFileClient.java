package com.dranolor.fileserver.client;

import com.alibaba.fastjson.JSON;
import com.dranolor.fileserver.client.po.FileStoreInfo;
import com.dranolor.framework.appclient.AppSession;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Client of the file server: uploads a file to {fileServerUrl}/service/upload/file and reads back the stored
 * file's information; the file server serves it at {fileServerUrl}/service/download/pfile/{fileId}.
 */
public class DefaultFileClient {

    private String fileServerUrl;
    private CloseableHttpClient httpClient;

    public void setFileServerUrl(String fileServerUrl) {
        this.fileServerUrl = fileServerUrl;
    }

    /** The client's pooled HTTP client, made on first use and shared by its calls. */
    public synchronized CloseableHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = HttpClients.createDefault();
        }
        return httpClient;
    }

    /** Uploads the file with the name, type and tag of fileInfo; returns what the file server stored, with its fileId. */
    public FileStoreInfo uploadFile(CloseableHttpClient httpClient, FileStoreInfo fileInfo, File file) throws IOException {
        ContentType text = ContentType.create("text/plain", StandardCharsets.UTF_8);
        MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                .setMode(HttpMultipartMode.RFC6532)
                .addBinaryBody("file", file, ContentType.APPLICATION_OCTET_STREAM, file.getName());
        if (fileInfo.getFileName() != null) {
            builder.addTextBody("fileName", fileInfo.getFileName(), text);
        }
        if (fileInfo.getFileType() != null) {
            builder.addTextBody("fileType", fileInfo.getFileType(), text);
        }
        if (fileInfo.getOptTag() != null) {
            builder.addTextBody("optTag", fileInfo.getOptTag(), text);
        }
        HttpPost post = new HttpPost(fileServerUrl + "/service/upload/file");
        post.setEntity(builder.build());
        return JSON.parseObject(AppSession.execute(httpClient, post), FileStoreInfo.class);
    }
}
