/*
 * Drives the /jlwaterca crypto endpoints through the request helpers of WebTestBase and checks
 * their JSON answers. One HttpServer from SignServerStandin runs for the whole class on a port the
 * system picks. Before each test, SignAppSession and VerSignAppSession are both pointed at it, so
 * genrand and verSign reach it over HTTP. The data helper sends a GET with name/value pairs and
 * fails the test unless code is 0. Values from an encrypt call (sm4Cbc, random, sm3Str) are fed
 * back into decrypt or verify calls to check round trips and tampering.
 */
package com.dranolor.framework.jlwater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.jlwater.service.SignAppSession;
import com.dranolor.framework.jlwater.service.VerSignAppSession;
import com.dranolor.framework.test.WebTestBase;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import standin.SignServerStandin;

/** The crypto endpoints through the HSM stand-in; random and sign-verify through the stand-in server. */
class JlwaterCaPluginTest extends WebTestBase {

    private static HttpServer signServer;

    @Autowired
    private SignAppSession signAppSession;

    @Autowired
    private VerSignAppSession verSignAppSession;

    @BeforeAll
    static void startSignServer() throws Exception {
        // Port 0 lets the system choose a free port, so the real port is read back from the
        // server's address in pointAtSignServer.
        signServer = SignServerStandin.start(0);
    }

    @AfterAll
    static void stopSignServer() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        signServer.stop(0);
    }

    /** server.random.ip / server.versign.ip as the settings would give them, at the server's free port */
    @BeforeEach
    void pointAtSignServer() {
        String url = "http://127.0.0.1:" + signServer.getAddress().getPort();
        signAppSession.setAppServerUrl(url);
        verSignAppSession.setAppServerUrl(url);
    }

    /**
     * params are read as name, value pairs: data("x", "a", "1") sends /jlwaterca/x?a=1, and an odd
     * count throws at params[i + 1]. The whole answer is returned, so callers choose between its
     * data object and a plain data value.
     */
    private JSONObject data(String path, String... params) throws Exception {
        MockHttpServletRequestBuilder request = get("/jlwaterca/" + path);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        JSONObject answer = json(request);
        assertEquals(0, answer.getIntValue("code"));
        return answer;
    }

    @Test
    void sm4EncryptedTextDecryptsBackLoopedOrWhole() throws Exception {
        // With isLoop each character is encrypted on its own, so the four characters of this text
        // give four 24-character pieces, 4 * 24 = 96 in all.
        JSONObject looped = data("sm4encrypt", "data", "预算预A", "isRandom", "true", "isLoop", "true").getJSONObject("data");
        String c = looped.getString("sm4Cbc");
        assertEquals(4 * 24, c.length());
        // a character met again is not encrypted as before
        assertNotEquals(c.substring(0, 24), c.substring(48, 72));
        // Decrypting needs back the random and the isLoop that the encryption used.
        assertEquals("预算预A", data("sm4decrypt", "sm4Cbc", c, "random", looped.getString("random"), "isLoop", "true").getString("data"));

        // with isRandom each encryption takes a new random: the same text is not encrypted the same
        JSONObject whole = data("sm4encrypt", "data", "预算A1", "isRandom", "true", "isLoop", "false").getJSONObject("data");
        // A second encryption of the same text, to compare both ciphertext and random with the
        // first.
        JSONObject again = data("sm4encrypt", "data", "预算A1", "isRandom", "true", "isLoop", "false").getJSONObject("data");
        assertNotEquals(whole.getString("sm4Cbc"), again.getString("sm4Cbc"));
        assertNotEquals(again.getString("random"), whole.getString("random"));
        // The first result still decrypts with its own random after the second call.
        assertEquals("预算A1", data("sm4decrypt", "sm4Cbc", whole.getString("sm4Cbc"),
            "random", whole.getString("random"), "isLoop", "false").getString("data"));
    }

    @Test
    void valuesEncryptedOneByOneWithoutRandomDecryptInOneBatch() throws Exception {
        // With isRandom false no per-call random is used, so the batch model below can leave
        // random out and still decrypt both values.
        String c1 = data("sm4encrypt", "data", "内科", "isRandom", "false", "isLoop", "true").getJSONObject("data").getString("sm4Cbc");
        String c2 = data("sm4encrypt", "data", "外科", "isRandom", "false", "isLoop", "true").getJSONObject("data").getString("sm4Cbc");
        // data holds the rows; each model entry names the field that holds ciphertext (sm4Cbc:
        // name) and how it was encrypted.
        String body = "{\"data\":[{\"name\":\"" + c1 + "\"},{\"name\":\"" + c2 + "\"}],"
            + "\"model\":[{\"sm4Cbc\":\"name\",\"isLoop\":true}]}";
        JSONObject answer = json(post("/jlwaterca/sm4batchdecrypt").contentType(MediaType.APPLICATION_JSON).content(body));
        assertEquals("内科", answer.getJSONArray("data").getJSONObject(0).getString("name"));
        assertEquals("外科", answer.getJSONArray("data").getJSONObject(1).getString("name"));
    }

    @Test
    void batchDecryptTurnsTheModelsFieldsBack() throws Exception {
        JSONObject enc = data("sm4encrypt", "data", "科室", "isRandom", "true", "isLoop", "true").getJSONObject("data");
        // The second row's name is empty and the field no is in no model entry; the asserts below
        // show both pass through unchanged.
        String body = "{\"data\":[{\"name\":\"" + enc.getString("sm4Cbc") + "\",\"no\":\"x\"},{\"name\":\"\"}],"
            + "\"model\":[{\"sm4Cbc\":\"name\",\"random\":\"" + enc.getString("random") + "\",\"isLoop\":true}]}";
        JSONObject answer = json(post("/jlwaterca/sm4batchdecrypt").contentType(MediaType.APPLICATION_JSON).content(body));
        assertEquals("科室", answer.getJSONArray("data").getJSONObject(0).getString("name"));
        assertEquals("x", answer.getJSONArray("data").getJSONObject(0).getString("no"));
        assertEquals("", answer.getJSONArray("data").getJSONObject(1).getString("name"));
    }

    @Test
    void decryptAndVerifyFindsAChangedCipherTextOrMac() throws Exception {
        // encryptAndMac returns the ciphertext as sm4Cbc, its MAC as sm3Str and the random used.
        JSONObject enc = data("encryptAndMac", "data", "预算", "isRandom", "true", "isLoop", "true").getJSONObject("data");
        String c = enc.getString("sm4Cbc"), mac = enc.getString("sm3Str"), r = enc.getString("random");
        JSONObject ok = data("decryptAndVerify", "sm4Cbc", c, "sm3Str", mac, "random", r, "isLoop", "true").getJSONObject("data");
        assertEquals("预算", ok.getString("data"));
        assertFalse(ok.getBooleanValue("isTampered"));

        // Swapping the first character between A and B always gives a different string: AQx
        // becomes BQx, anything else starts with A.
        String changed = (c.charAt(0) == 'A' ? "B" : "A") + c.substring(1);
        assertTrue(data("decryptAndVerify", "sm4Cbc", changed, "sm3Str", mac, "random", r, "isLoop", "true")
            .getJSONObject("data").getBooleanValue("isTampered"));
        // The same change applied to the MAC, with the ciphertext left intact.
        String changedMac = (mac.charAt(0) == 'A' ? "B" : "A") + mac.substring(1);
        assertTrue(data("decryptAndVerify", "sm4Cbc", c, "sm3Str", changedMac, "random", r, "isLoop", "true")
            .getJSONObject("data").getBooleanValue("isTampered"));
    }

    @Test
    void cipherTextThatDoesNotDecryptIsAnErrorNotData() throws Exception {
        JSONObject enc = data("sm4encrypt", "data", "预算", "isRandom", "true", "isLoop", "true").getJSONObject("data");
        // 20 characters is less than one 24-character piece; the failure reaches the test as an
        // exception from perform, not as an answer.
        assertThrows(Exception.class, () -> perform(get("/jlwaterca/sm4decrypt")
            .param("sm4Cbc", enc.getString("sm4Cbc").substring(0, 20)).param("random", enc.getString("random")).param("isLoop", "true")));
        // encrypted whole, read back in 24-character pieces
        JSONObject whole = data("encryptAndMac", "data", "预算说明书A", "isRandom", "true", "isLoop", "false").getJSONObject("data");
        assertThrows(Exception.class, () -> perform(get("/jlwaterca/decryptAndVerify").param("sm4Cbc", whole.getString("sm4Cbc"))
            .param("sm3Str", whole.getString("sm3Str")).param("random", whole.getString("random")).param("isLoop", "true")));
    }

    @Test
    void emptyDataIsUntamperedWithAnEmptyMacOnly() throws Exception {
        // Only data is sent here, so isRandom, isLoop and random take the endpoint's defaults.
        JSONObject empty = data("encryptAndMac", "data", "").getJSONObject("data");
        assertFalse(data("decryptAndVerify", "sm4Cbc", empty.getString("sm4Cbc"), "sm3Str", empty.getString("sm3Str"))
            .getJSONObject("data").getBooleanValue("isTampered"));
        // verify answers a plain boolean in data, true meaning changed; empty data with the MAC of
        // empty data is not changed.
        assertFalse(data("verify", "data", "", "sm3Str", data("sm3encrypt", "data", "").getJSONObject("data").getString("sm3Str"))
            .getBooleanValue("data"));
        // A MAC of non-empty text checked against empty data must be reported as changed by both
        // endpoints.
        String mac = data("sm3encrypt", "data", "预算", "isRandom", "false").getJSONObject("data").getString("sm3Str");
        assertTrue(data("decryptAndVerify", "sm4Cbc", "", "sm3Str", mac).getJSONObject("data").getBooleanValue("isTampered"));
        assertTrue(data("verify", "data", "", "sm3Str", mac).getBooleanValue("data"));
    }

    @Test
    void verifyAnswersTrueOnlyForAChangedMac() throws Exception {
        JSONObject mac = data("sm3encrypt", "data", "预算", "isRandom", "true").getJSONObject("data");
        String sm3 = mac.getString("sm3Str");
        // Matching data answers false, one extra character answers true.
        assertFalse(data("verify", "data", "预算", "sm3Str", sm3, "random", mac.getString("random")).getBooleanValue("data"));
        assertTrue(data("verify", "data", "预算x", "sm3Str", sm3, "random", mac.getString("random")).getBooleanValue("data"));
        // the MAC's key is not the random alone, which the answer shows to anyone
        Mac hmac = Mac.getInstance("HmacSM3", new BouncyCastleProvider());
        // An HMAC-SM3 keyed with the hex-decoded random alone, Base64-encoded, must not equal
        // sm3Str.
        hmac.init(new SecretKeySpec(Hex.decode(mac.getString("random")), "HmacSM3"));
        assertNotEquals(Base64.getEncoder().encodeToString(hmac.doFinal("预算".getBytes(StandardCharsets.UTF_8))), sm3);
    }

    @Test
    void genrandAndVerSignGoThroughTheirServers() throws Exception {
        // genrand's data is 32 uppercase hex characters, and two calls must differ.
        String random = data("genrand").getString("data");
        assertTrue(random.matches("[0-9A-F]{32}"), random);
        assertNotEquals(random, data("genrand").getString("data"));

        // verSign reads a JSON body with data and signValue and is answered through the server set
        // in pointAtSignServer.
        JSONObject ok = json(post("/jlwaterca/verSign").contentType(MediaType.APPLICATION_JSON)
            .content("{\"data\":\"预算审批\",\"signValue\":\"MEUCIQ\"}"));
        assertEquals(0, ok.getIntValue("code"));
        // Without signValue the request is refused with code 400 and a message naming the missing
        // field.
        JSONObject refused = json(post("/jlwaterca/verSign").contentType(MediaType.APPLICATION_JSON)
            .content("{\"data\":\"预算审批\"}"));
        assertEquals(400, refused.getIntValue("code"));
        assertEquals("missing field signValue", refused.getString("message"));
    }
}
