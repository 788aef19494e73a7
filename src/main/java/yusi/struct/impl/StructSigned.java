/*
 * Sends a signed request with an id, a token, a sequence number and a data payload. It signs the
 * request with a SHA-1 hash of the token and the current time. The response isn't mapped to a
 * bean. parseJson keeps the body without its first and last characters in result and returns null.
 * setParams must be called before the request is built.
 */
package yusi.struct.impl;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import yusi.struct.bean.JavaBean;
import yusi.struct.paging.DataSource;
import yusi.struct.paging.RequestParams;

public class StructSigned extends DataSource<JavaBean> {

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=together/tv/video1";
    }

    private long id;
    private String token;
    private long seq;
    private String data;

    /**
     * All four values must be set before the request, because createParams calls methods on token
     * and data.
     */
    public void setParams(long id, String token, long seq, String data) {
        this.id = id;
        this.token = token;
        this.seq = seq;
        this.data = data;
    }

    @Override
    protected RequestParams createParams() {
        // sign
        long timestamp = System.currentTimeMillis();
        String tokenu = token.toUpperCase();
        String tokenl = token.toLowerCase();
        // The signed text combines the upper-case token, the timestamp, a double underscore and
        // the lower-case token.
        String unsigned = tokenu + "" + timestamp + "__" + tokenl;
        String signed = sha1(unsigned);
        // The single-argument URLEncoder.encode uses the platform default charset.
        String sign = URLEncoder.encode(signed);

        RequestParams params = super.createParams();
        params.putLong("", id);
        params.put("", token);
        params.putLong("", seq);
        // The payload is URL-encoded before it is stored in the parameters.
        params.put("", URLEncoder.encode(data));
        params.putLong("", timestamp);
        params.put("", sign);
        return params;
    }

    /*
    ===========================================================
    SHA-1
    ===========================================================
    */

    private String sha1(String position) {
        // Stays null if SHA-1 is unavailable, so the caller receives null instead of an exception.
        String data = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(position.getBytes());
            data = toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return data;
    }

    private static final char[] HEX_DIGITS = {};

    private static String toHex(byte[] data) {
        // Each byte becomes two characters, so a 20-byte SHA-1 digest gives 40.
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            r.append(HEX_DIGITS[(b >> 4) & 0xF]); // 移到低四位
            r.append(HEX_DIGITS[b & 0xF]); // 保留低四位
        }
        return r.toString();
    }

    // response receiver
    public String result;
    @Override
    protected JavaBean parseJson(String response) throws Exception {
        // For a body such as "[x]" (length 3), result becomes "x". Bodies of two characters or
        // fewer leave result unchanged from any earlier call.
        if (response.length() > 2) {
            result = response.substring(1, response.length()-1);
        }
        // Returning null means the base class gets no bean, and callers read result instead.
        return null;
    }
}
