/*
 * Provides web endpoints under /jlwaterca for single sign-on from a gateway header, for SM4-CBC
 * encryption and decryption and HmacSM3 integrity checks on a hardware cipher device, and for two
 * calls forwarded to remote signing services. Each crypto endpoint gets an EblHsmEx instance,
 * passes it to the private helpers encryptData, getData and macKey, and frees it in its own
 * finally block. The helpers only borrow the instance. One hex "random" value, either
 * device-generated or the configured sm4Iv, is both the first CBC IV and the input to the HMAC
 * key, so callers must send the same random back to decrypt or verify. Crypto failures are logged
 * and rethrown as RuntimeException.
 */
package com.dranolor.framework.jlwater.controller;

import cn.com.syan.jce.provider.SyanSDFProvider;
import cn.com.syan.sdfapi.DCUtil;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.controller.WrapUpResponseBody;
import com.dranolor.framework.jlwater.service.SignAppSession;
import com.dranolor.framework.jlwater.service.VerSignAppSession;
import com.dranolor.framework.model.adapter.PlatformEnvironment;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.redshield.ebl.EblHsmEx;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.HttpResponseException;
import org.apache.http.impl.client.CloseableHttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/jlwaterca")
@Api(value = "水务相关接口", tags = "水务相关接口")
public class JlwaterCaPlugin extends BaseController {

    /**
     * Hex value used as IV and HMAC key input whenever a caller neither asks for a fresh random
     * nor supplies one. Changing it means data encrypted or MACed under the old value without an
     * explicit random can no longer be decrypted or verified.
     */
    @Value("${dranolor.sm4.iv:BD613820D53BCD45D8FB033EB44A63D4}")
    private String sm4Iv;

    /**
     * When true, a testLoginName query parameter is used if the oam_remote_user header is missing.
     */
    @Value("${sso.testLoginName.enabled:false}")
    private boolean testLoginNameEnabled;

    protected static final Logger logger = LoggerFactory.getLogger(JlwaterCaPlugin.class);

    @Autowired
    private PlatformEnvironment platformEnvironment;

    @Autowired
    private SignAppSession signAppSession;

    @Autowired
    private VerSignAppSession verSignAppSession;

    /**
     * Logs in the user named by the oam_remote_user header by putting their details into the
     * SecurityContext. On success it redirects to returnUrl with the session id attached as
     * accessToken. On failure it redirects to redirecterror carrying a message.
     */
    @ApiOperation(value = "水务集团单点登陆", notes = "水务集团单点登陆")
    @GetMapping("/login")
    public String waterLogin(HttpServletRequest request, HttpServletResponse response) {
        String returnUrl = request.getParameter("returnUrl");
        String loginName = request.getHeader("oam_remote_user");
        // The fallback applies only when the header is absent (null). A header that is present but
        // blank still goes to the error branch below.
        if(null == loginName && testLoginNameEnabled) {
            loginName = request.getParameter("testLoginName");
        }
        // 报错消息
        String errorMsg = "";
        if (StringUtils.isBlank(loginName)) {
            errorMsg = "oam_remote_user" + loginName + "不存在！";
        } else {
            // A null result means no user has this login name.
            DranolorUserDetails ud = platformEnvironment.loadUserDetailsByLoginName(loginName);
            if (null != ud) {
                // The loaded user details object itself serves as the Authentication.
                SecurityContextHolder.getContext().setAuthentication(ud);
            } else {
                errorMsg = "登录名" + loginName + "不存在！";
            }
        }
        if (StringUtils.isNotBlank(errorMsg)) {
            // Relative redirect with the message URL-encoded as UTF-8. If encoding throws, the
            // redirect goes out without msg.
            String errorUrl = "redirect:redirecterror";
            try {
                errorUrl += "?msg=" + URLEncoder.encode(errorMsg, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                logger.error("URLEncoder异常", e);
            }
            return errorUrl;
        }

        // The session id doubles as the access token and is returned both in the redirect URL and
        // in the x-auth-token header.
        String accessToken = request.getSession().getId();
        // 只返回本系统内的地址，没有时返回首页
        if (!StringUtils.startsWith(returnUrl, "/") || StringUtils.startsWithAny(returnUrl, "//", "/\\")) {
            returnUrl = "/";
        }
        if (StringUtils.isNotBlank(returnUrl)) {
            // Example: "/A/orders?id=5" becomes "/#/orders?id=5&accessToken=<session id>". replace
            // rewrites every "/A/" in the string.
            if(returnUrl.contains("/A/")) {
                returnUrl = returnUrl.replace("/A/", "/#/");
            }
            if (returnUrl.contains("?")) {
                returnUrl += "&accessToken=" + accessToken;
            } else {
                returnUrl += "?accessToken=" + accessToken;
            }
        }
        response.setHeader("x-auth-token", accessToken);
        return "redirect:" + returnUrl;
    }

    @ApiOperation(value = "sm4加密", notes = "sm4加密")
    @GetMapping("/sm4encrypt")
    @WrapUpResponseBody
    public JSONObject sm4encrypt(String data, boolean isRandom, boolean isLoop) {
        JSONObject result = new JSONObject();
        if (data == null || data.isEmpty()) {
            // 如果数据为空，返回空字符串
            result.put("sm4Cbc", "");
            result.put("random", "");
            return result;
        }

        EblHsmEx eblHsmEx = null;
        try {
            String random;
            // genRandom(16) yields 16 device bytes as 32 hex chars, exactly one SM4 block, as the
            // IV needs.
            if (isRandom) {
                random = genRandom(16);
            } else {
                random = sm4Iv;
            }

            // 获取实例
            eblHsmEx = EblHsmEx.getHardInstance();
            // 返回加密结果
            result.put("random", random);
            result.put("sm4Cbc", encryptData(data, random, isLoop, eblHsmEx));
            return result;
        } catch (Exception e) {
            logger.error("SM4加密失败: {}", data, e);
            // Rethrowing inside try still lets finally free the device instance before the
            // exception leaves.
            throw new RuntimeException("SM4加密失败", e);
        } finally {
            // 释放资源
            if (eblHsmEx != null) {
                eblHsmEx.free();
            }
        }
    }

    @ApiOperation(value = "sm4解密", notes = "sm4解密")
    @GetMapping("/sm4decrypt")
    @WrapUpResponseBody
    public String sm4decrypt(String sm4Cbc, String random, boolean isLoop) {
        if (sm4Cbc == null || sm4Cbc.isEmpty()) {
            return "";
        }
        EblHsmEx eblHsmEx = null;
        try {
            // 获取实例
            eblHsmEx = EblHsmEx.getHardInstance();
            // 调用解密方法
            return getData(sm4Cbc, random, isLoop, eblHsmEx);
        } catch (Exception e) {
            logger.error("SM4 解密失败: {}", e.getMessage(), e);
            throw new RuntimeException("SM4 解密失败", e);
        } finally {
            // 释放实例资源
            if (eblHsmEx != null) {
                eblHsmEx.free();
            }
        }
    }

    /**
     * In loop mode each character is a separate CBC message. Example "ab": 'a' is padded to one
     * 16-byte block (24 Base64 chars); 'b' is encrypted with that block as IV; the result is 48
     * chars. Otherwise the whole UTF-8 string is one message.
     */
    private static String encryptData(String data, String random, boolean isLoop, EblHsmEx eblHsmEx) {
        // 拆分数据为单字符
        List<String> dataArray = new LinkedList<>();

        if (isLoop) {
            for (int i = 0; i < data.length(); i++) {
                dataArray.add(data.substring(i, Math.min(i + 1, data.length())));
            }
        } else {
            dataArray.add(data);
        }
        // 存储加密结果
        StringBuilder sm4Cbc = new StringBuilder();
        // 遍历每个字符进行加密，第一个字符以随机数为IV，其后每个以前一块密文为IV
        byte[] iv = DCUtil.hexStr2Bytes(random);
        for (String chunk : dataArray) {
            // One Java char is at most 3 UTF-8 bytes, so PKCS5 padding always gives exactly one
            // 16-byte block, 24 Base64 chars, which getData's chunk size relies on.
            byte[] dataByte = chunk.getBytes(StandardCharsets.UTF_8); // 准备要加密的数据
            String chunkCbc = eblHsmEx.encrypt(100, "SM4/CBC/PKCS5Padding", iv, dataByte); // SM4 加密
            sm4Cbc.append(chunkCbc);
            // Chaining on the previous ciphertext makes each chunk depend on all earlier ones, so
            // chunks cannot be reordered or dropped without decryption changing.
            iv = lastBlock(chunkCbc);
        }
        return sm4Cbc.toString();
    }

    /**
     * Reverses encryptData: same device key 100, same starting IV, same chaining on previous
     * ciphertext.
     */
    private String getData(String sm4Cbc, String random, boolean isLoop, EblHsmEx eblHsmEx) {
        if (random == null || random.isEmpty()) {
            random = sm4Iv;
        }
        // 按24个字符拆分加密数据
        List<String> encryptedChunks = new LinkedList<>();
        if (isLoop) {
            // 24 is the Base64 length of one 16-byte block, matching the per-character output of
            // encryptData in loop mode.
            for (int i = 0; i < sm4Cbc.length(); i += 24) {
                encryptedChunks.add(sm4Cbc.substring(i, Math.min(i + 24, sm4Cbc.length())));
            }
        } else {
            encryptedChunks.add(sm4Cbc);
        }
        // 存储解密数据
        StringBuilder decryptedData = new StringBuilder();
        // 遍历每个加密块进行解密，IV同加密：随机数，其后为前一块密文
        byte[] iv = DCUtil.hexStr2Bytes(random);
        for (String chunk : encryptedChunks) {
            // The device takes the Base64 chunk text directly and returns the plaintext bytes.
            byte[] decryptedBytes = eblHsmEx.decrypt(100, "SM4/CBC/PKCS5Padding", iv, chunk);
            decryptedData.append(new String(decryptedBytes, StandardCharsets.UTF_8)); // 拼接解密结果
            // The next IV comes from this ciphertext chunk, not from the plaintext, mirroring
            // encryption.
            iv = lastBlock(chunk);
        }
        return decryptedData.toString();
    }

    @ApiOperation(value = "sm4批量解密", notes = "sm4解密")
    @PostMapping("/sm4batchdecrypt")
    @WrapUpResponseBody
    public JSONArray sm4batchDecrypt(@RequestBody JSONObject jsonObject) {
        JSONArray data = jsonObject.getJSONArray("data");
        JSONArray model = jsonObject.getJSONArray("model");
        if (data == null || model == null) {
            return data;
        }
        EblHsmEx eblHsmEx = null;
        try {
            // 获取实例
            eblHsmEx = EblHsmEx.getHardInstance();
            // 遍历待解密数据列表
            for (int i = 0; i < data.size(); i++) {
                JSONObject item = data.getJSONObject(i);
                for (int j = 0; j < model.size(); j++) {
                    JSONObject modelItem = model.getJSONObject(j);
                    String sm4CbcKey = modelItem.getString("sm4Cbc");

                    // Model entries without an sm4Cbc field name are skipped.
                    if (sm4CbcKey != null) {
                        String random = modelItem.getString("random");
                        // getBooleanValue gives false when isLoop is absent, so that field is
                        // decrypted as one message.
                        boolean isLoop = modelItem.getBooleanValue("isLoop");
                        String encryptedData = item.getString(sm4CbcKey);
                        // Null or empty fields are left as they are.
                        if (encryptedData != null && !encryptedData.isEmpty()) {
                            // 调用解密方法
                            String decryptedData = getData(encryptedData, random, isLoop, eblHsmEx);
                            item.put(sm4CbcKey, decryptedData);
                        }
                    }
                }
            }
            return data;

        } catch (Exception e) {
            logger.error("SM4 解密失败: {}", e.getMessage(), e);
            // One failing field aborts the whole batch with an exception, even if earlier fields
            // were already decrypted.
            throw new RuntimeException("SM4 解密失败", e);
        } finally {
            // 清理资源
            if (eblHsmEx != null) {
                eblHsmEx.free();
            }
        }
    }

    @ApiOperation(value = "随机数派生密钥hmac", notes = "随机数派生密钥hmac")
    @GetMapping("/sm3encrypt")
    @WrapUpResponseBody
    public JSONObject sm3encrypt(String data, boolean isRandom) {
        JSONObject result = new JSONObject();

        if (data == null || data.isEmpty()) {
            result.put("sm3Str", ""); // Return empty string for sm3Str
            result.put("random", ""); // Return empty string for random
            return result;
        }

        EblHsmEx eblHsmEx = null;
        try {
            String random;
            if (isRandom) {
                random = genRandom(16); // Generates random data if required
            } else {
                random = sm4Iv; // Default sm4Iv if random is not used
            }

            // Get HSM instance
            eblHsmEx = EblHsmEx.getHardInstance();

            // Convert data to bytes
            byte[] dataByte = data.getBytes(StandardCharsets.UTF_8);

            // Perform hmac calculation with the key of the given random and data
            byte[] mac = eblHsmEx.hmacBytes(macKey(eblHsmEx, random), "HmacSM3", dataByte);

            // Encode the result to base64 string
            result.put("sm3Str", Base64.getEncoder().encodeToString(mac));
            result.put("random", random);  // Include the random value
            return result;

        } catch (Exception e) {
            logger.error("SM3加密失败: {}", data, e);
            throw new RuntimeException("SM3加密失败", e);
        } finally {
            if (eblHsmEx != null) {
                eblHsmEx.free();  // Release the HSM resources
            }
        }
    }

    @ApiOperation(value = "数据加密处理", notes = "提供数据机密性保护的加密接口")
    @GetMapping("/encryptAndMac")
    @WrapUpResponseBody
    public JSONObject encryptAndMac(String data, boolean isRandom, boolean isLoop) {
        JSONObject result = new JSONObject();
        if (data == null || data.isEmpty() || "".equals(data.trim())) {
            result.put("sm4Cbc", ""); // Return empty string for sm4Cbc
            result.put("sm3Str", ""); // Return empty string for sm3Str
            return result;
        }
        EblHsmEx eblHsmEx = null;
        try {
            String random;
            if (isRandom) {
                random = genRandom(16); // Generates random data if required
            } else {
                random = sm4Iv; // Default sm4Iv if random is not used
            }
            // Get HSM instance
            eblHsmEx = EblHsmEx.getHardInstance();
            // Encrypt the data, as sm4encrypt does
            String sm4Cbc = encryptData(data, random, isLoop, eblHsmEx);

            // Calculate hmac of the encrypted data
            String sm3Str = eblHsmEx.hmac(macKey(eblHsmEx, random), "HmacSM3", sm4Cbc.getBytes(StandardCharsets.UTF_8));
            // Return the result
            result.put("sm4Cbc", sm4Cbc);
            result.put("sm3Str", sm3Str);
            result.put("random", random);
        } catch (Exception e) {
            logger.error("加密过程发生异常", e);
            throw new RuntimeException("加密过程发生异常", e);
        } finally {
            // Release resources
            if (eblHsmEx != null) {
                eblHsmEx.free();
            }
        }

        return result;
    }

    @ApiOperation(value = "数据解密与完整性校验", notes = "解密SM4加密数据并验证HmacSM3完整性")
    @GetMapping("/decryptAndVerify")
    @WrapUpResponseBody
    public JSONObject decryptAndVerify(String sm4Cbc, String sm3Str, String random, boolean isLoop) {
        String data = "";
        EblHsmEx eblHsmEx = null;
        String dataSm3Str = "";
        JSONObject jsonObject = new JSONObject();
        if (sm4Cbc == null || sm4Cbc.isEmpty()) {
            jsonObject.put("data", data);
            if (sm3Str != null && !sm3Str.isEmpty()) {
                jsonObject.put("isTampered", true);
            } else {
                jsonObject.put("isTampered", false);
            }
            return jsonObject;
        }
        try {
            // Get HSM instance
            eblHsmEx = EblHsmEx.getHardInstance();

            // Default random value if not provided
            if (random == null || random.isEmpty()) {
                random = sm4Iv;
            }

            // Perform HMAC verification
            dataSm3Str = eblHsmEx.hmac(macKey(eblHsmEx, random), "HmacSM3", sm4Cbc.getBytes(StandardCharsets.UTF_8));
            // The comparison is exact and case-sensitive; a null sm3Str counts as tampered.
            boolean isTampered = !dataSm3Str.equals(sm3Str);
            if (isTampered) {
                // On mismatch nothing is decrypted; the received ciphertext and the recomputed MAC
                // are returned instead.
                jsonObject.put("data", sm4Cbc);
                jsonObject.put("sm3data", dataSm3Str);
                jsonObject.put("isTampered", isTampered);
                return jsonObject;
            }

            // Return the content decrypted as sm4decrypt does
            jsonObject.put("data", getData(sm4Cbc, random, isLoop, eblHsmEx));
            jsonObject.put("isTampered", isTampered);
            return jsonObject;
        } catch (Exception e) {
            logger.error("解密或校验过程中发生异常", e);
            throw new RuntimeException("解密或校验过程中发生异常", e);
        } finally {
            if (eblHsmEx != null) {
                eblHsmEx.free();
            }
        }
    }

    @ApiOperation(value = "完整性校验", notes = "true已篡改")
    @GetMapping("/verify")
    @WrapUpResponseBody
    public boolean verify(String data, String sm3Str, String random) {
        if (data == null || data.isEmpty()) {
            if (sm3Str != null && !sm3Str.isEmpty()) {
                return true;
            } else {
                return false;
            }
        }
        EblHsmEx eblHsmEx = null;
        try {
            // Get HSM instance
            eblHsmEx = EblHsmEx.getHardInstance();

            // Default random value if not provided
            if (random == null || random.isEmpty()) {
                random = sm4Iv;
            }

            // Convert input data to bytes and perform HMAC verification
            byte[] dataByte = data.getBytes(StandardCharsets.UTF_8);
            String dataSm3Str = eblHsmEx.hmac(macKey(eblHsmEx, random), "HmacSM3", dataByte);

            // Check if HMAC matches
            return !dataSm3Str.equals(sm3Str);

        } catch (Exception e) {
            logger.error("校验过程中发生异常", e);
            throw new RuntimeException("校验过程中发生异常", e);
        } finally {
            if (eblHsmEx != null) {
                // Release HSM resources
                eblHsmEx.free();
            }
        }
    }

    /**
     * HmacSM3的密钥：随机数经密码机100号密钥SM4加密（零IV）的两块密文，不知该密钥者算不出
     */
    private static byte[] macKey(EblHsmEx eblHsmEx, String random) {
        // The zero IV makes this deterministic, so the same hex random always yields the same key,
        // and only a holder of device key 100 can derive it. The Base64 output is decoded back to
        // raw bytes to serve as the key.
        return Base64.getDecoder().decode(eblHsmEx.encrypt(100, "SM4/CBC/PKCS5Padding", new byte[16], DCUtil.hexStr2Bytes(random)));
    }

    /**
     * 一块Base64密文的末16字节，作下一块的IV
     */
    private static byte[] lastBlock(String chunkCbc) {
        // Requires at least 16 decoded bytes; PKCS5 padding guarantees each chunk has one full
        // block.
        byte[] cipher = Base64.getDecoder().decode(chunkCbc);
        return Arrays.copyOfRange(cipher, cipher.length - 16, cipher.length);
    }

    /**
     * 随机数
     */
    private static String genRandom(int genLength) {
        SecureRandom random = null;
        try {
            // addProvider returns -1 and changes nothing when the provider is already installed,
            // so repeated calls do not stack providers.
            Security.addProvider(new SyanSDFProvider());
            random = SecureRandom.getInstance("SDF", "SyanSDFProvider");
        } catch (NoSuchAlgorithmException e1) {
            throw new RuntimeException("随机数生成失败", e1);
        } catch (NoSuchProviderException e1) {
            throw new RuntimeException("随机数生成失败", e1);
        }

        // generateSeed draws genLength bytes from the device provider; 16 bytes become 32 hex
        // chars.
        return DCUtil.bytes2HexStr(random.generateSeed(genLength));
    }

    @ApiOperation(value = "获取随机数", notes = "获取随机数")
    @GetMapping("/genrand")
    @WrapUpResponseBody
    public String genrand() {
        CloseableHttpClient httpClient = null;
        try {
            // 调用签名服务器
            httpClient = signAppSession.allocHttpClient();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("length", 16);
            return signAppSession.formPost(httpClient, "/genrand", jsonObject);
        } catch (Exception e) {
            logger.error("访问：签名服务报错：" + e.getLocalizedMessage(), e);
            throw new RuntimeException("访问：签名服务报错", e);
        } finally {
            if (httpClient != null) {
                signAppSession.releaseHttpClient(httpClient);
            }
        }
    }


    @ApiOperation(value = "验签", notes = "验签")
    @PostMapping("/verSign")
    @WrapUpResponseBody
    public ResponseData verSign(@RequestBody JSONObject jsonObject, HttpServletResponse response) {
        CloseableHttpClient httpClient = null;
        try {
            httpClient = verSignAppSession.allocHttpClient();
            // base64编码
            String data = jsonObject.getString("data");
            data = Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8));
            jsonObject.put("data", data);
            verSignAppSession.formPost(httpClient, "/vp1", jsonObject);
            return ResponseData.makeSuccessResponse("验签成功");
        } catch (HttpResponseException e) {
            return ResponseData.makeErrorMessage(e.getStatusCode(), e.getReasonPhrase());
        } catch (Exception e) {
            return ResponseData.makeErrorMessage(601, e.getMessage());
        } finally {
            if (httpClient != null) {
                verSignAppSession.releaseHttpClient(httpClient);
            }
        }
    }
}
