/*
 * Static string helpers the bridge uses on URLs: pulling out the host part, prefix and marker
 * checks, and case-insensitive containment. No state is shared between calls, and a null argument
 * throws NullPointerException from the first String call.
 */
package com.taldabex.component.jsbridge.global;

public class WebManager {



    public static String getDomain(String url) {
        String domain = "";
        String protocol_https = "https://";
        String protocol_http = "http://";
        String compileDomain = "";
        String leftDomain = url;
        if (leftDomain.startsWith(protocol_https)) {
            compileDomain = leftDomain.substring(protocol_https.length());
        } else if (leftDomain.startsWith(protocol_http)) {
            compileDomain = leftDomain.substring(protocol_http.length());
        } else {
            compileDomain = leftDomain;
        }
        String[] partDomain = compileDomain.split("\\?");
        domain = partDomain[0];
        partDomain = domain.split("\\/");
        domain = partDomain[0];
        domain = domain.toLowerCase();
        return domain;
    }

    public static boolean isFile(String url) {

        return url.startsWith("file:///");
    }

    public static boolean isQiniuPic(String url) {

        return (url.startsWith("https") || url.startsWith("http://"))
                && url.contains("qiniu:taldabex");
    }

    public static boolean isWhite(String url) {


        return true;
    }


    /**
     * Lowercases both strings and tests plain substring containment, so a match anywhere in the
     * path or query also counts.
     */
    public static boolean underDomain(String url, String compareUrl) {

        url = url.toLowerCase();
        compareUrl = compareUrl.toLowerCase();
        return url.contains(compareUrl);
    }

    public static boolean isDebugUrl(String url) {

        return true;
    }

    public static String getStaticDomain() {

        return ".staticfiles.example";
    }

    public static void cacheWhiteUrlFromServer() {


    }


    public static String addUrlParams(String url) {

        return url;
    }
}
