package com.dranolor.framework.appclient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * HTTP session with another application's server: form posts to paths under its URL.
 */
public class AppSession {

    private String appServerUrl;

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public CloseableHttpClient allocHttpClient() {
        return HttpClients.createDefault();
    }

    public void releaseHttpClient(CloseableHttpClient httpClient) {
        try {
            httpClient.close();
        } catch (IOException e) {
            // the connection is gone either way
        }
    }

    /**
     * Posts params as a form to the server's path; returns the answer's body (see {@link #execute}).
     */
    public String formPost(CloseableHttpClient httpClient, String path, Map<String, ?> params) throws IOException {
        List<NameValuePair> form = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) {
                    form.add(new BasicNameValuePair(e.getKey(), String.valueOf(e.getValue())));
                }
            }
        }
        HttpPost post = new HttpPost(appServerUrl + path);
        post.setEntity(new UrlEncodedFormEntity(form, StandardCharsets.UTF_8));
        return execute(httpClient, post);
    }

    /**
     * Sends the request; returns the answer's body, or throws HttpResponseException with the status and the
     * server's reason (its body, else the status line's) on an error status.
     */
    public static String execute(CloseableHttpClient httpClient, HttpUriRequest request) throws IOException {
        try (CloseableHttpResponse response = httpClient.execute(request)) {
            HttpEntity entity = response.getEntity();
            String body = entity == null ? "" : EntityUtils.toString(entity, StandardCharsets.UTF_8);
            int status = response.getStatusLine().getStatusCode();
            if (status >= 300) {
                throw new HttpResponseException(status, body.isEmpty() ? response.getStatusLine().getReasonPhrase() : body);
            }
            return body;
        }
    }
}
