/*
 * Static helpers that read network state and local interface data: IP addresses, the active
 * network type, the system HTTP proxy, and MAC addresses, plus byte and string converters. The
 * address lookups walk NetworkInterface.getNetworkInterfaces() and return the first non-loopback
 * match. getMACAddress falls back to getWifiMacAddress for wlan0. getWifiMacAddress finds the
 * interface whose address equals WifiManager's IP, compared through byteArrayToInt, and formats
 * its hardware address with convertMacAddress. The class holds no state, and most lookups return
 * "", null or -1 instead of throwing.
 */
package com.taldabex.component.basemodule.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * 网络相关工具类
 */
public class NetworkUtil {


    /**
     * NETWORK_TYPE_MOBILE is also returned when there is no connectivity manager or no available
     * network, so in practice it means "not Wi-Fi".
     */
    public static final int NETWORK_TYPE_MOBILE = 0;
    public static final int NETWORK_TYPE_WIFI = 1;

    public static final String INTERFACE_DEFAULT = "default";
    /**
     * Passing this exact name to getMACAddress enables the WifiManager fallback when the interface
     * lookup finds no MAC.
     */
    public static final String INTERFACE_WLAN0 = "wlan0";
    public static final String INTERFACE_ETH0 = "eth0";

    public static String getIPv6Address() {
        return getIPAddress(false);
    }

    public static String getIPv4Address() {
        return getIPAddress(true);
    }

    /**
     * Return the IP address.
     *
     * @param useIPv4 True to use ipv4, false otherwise.
     * @return the IP address
     */
    public static String getIPAddress(final boolean useIPv4) {
        // Interfaces and their addresses are taken in enumeration order, and the first
        // non-loopback address of the requested family wins. Any exception during the walk is
        // swallowed, and the method returns "".
        try {
            for (final NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                final List<InetAddress> inetAddresses = Collections.list(networkInterface.getInetAddresses());
                for (final InetAddress inetAddress : inetAddresses) {
                    if (!inetAddress.isLoopbackAddress()) {
                        // Upper-casing makes IPv6 hex digits uppercase; IPv4 dotted text is
                        // unchanged.
                        String hostAddress = inetAddress.getHostAddress().toUpperCase();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(hostAddress);
                        if (useIPv4) {
                            if (isIPv4) {
                                return hostAddress;
                            }
                        } else {
                            if (!isIPv4) {
                                // The scope suffix is dropped, so "FE80::1%WLAN0" becomes
                                // "FE80::1".
                                int index = hostAddress.indexOf('%');
                                return index < 0
                                        ? hostAddress
                                        : hostAddress.substring(0, index);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * Returns Wi-Fi only when the active network exists, is available and is TYPE_WIFI. Every
     * other case maps to mobile.
     */
    public static int getNetworkType(Context context) {

        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);


        if (null == conn) {

            return NETWORK_TYPE_MOBILE;
        }

        NetworkInfo net = conn.getActiveNetworkInfo();


        if ((null != net)

                && net.isAvailable()) {


            if (ConnectivityManager.TYPE_WIFI == net.getType()) {

                return NETWORK_TYPE_WIFI;
            } else {

                return NETWORK_TYPE_MOBILE;
            }
        } else {

            return NETWORK_TYPE_MOBILE;
        }
    }

    public static String getProxyHost() {

        String proxyHost = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

            // The value is null when the property is unset; isWapNetwork relies on this.
            proxyHost = System.getProperty("http.proxyHost");
        } else {

            proxyHost = Proxy.getDefaultHost();
        }

        return proxyHost;
    }

    public static int getProxyPort() {

        int proxyPort = -1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

            String portProperty = System.getProperty("http.proxyPort");
            // A missing or empty property gives -1, while a non-numeric value makes
            // Integer.valueOf throw NumberFormatException to the caller.
            proxyPort = TextUtils.isEmpty(portProperty) ? -1 : Integer.valueOf(portProperty);
        } else {

            proxyPort = Integer.valueOf(Proxy.getDefaultHost());
        }

        return proxyPort;
    }


    /**
     * Reads the whole file into memory in 1024-byte chunks. If the file cannot be opened, the
     * IOException comes from the constructor before the try block.
     */
    public static String loadFileAsString(String filePath)

            throws IOException {

        final int BUFFER_SIZE = 1024;

        StringBuilder sb = new StringBuilder();

        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(filePath), BUFFER_SIZE);

        try {

            byte[] bytes = new byte[BUFFER_SIZE];

            ByteArrayOutputStream outputS = new ByteArrayOutputStream(BUFFER_SIZE);

            int readSize = 0;

            int count = 0;

            boolean isRemoveUTF8BOM = false;

            while ((readSize = bis.read(bytes)) != -1) {

                // count is 0 only for the first chunk, so the three-byte marker is removed only
                // from the very start of the file. Later occurrences are copied unchanged.
                if (count == 0 && (bytes[0] == -17 && bytes[1] == -69 && bytes[2] == -65)) {

                    outputS.write(bytes, 3, readSize - 3);

                    isRemoveUTF8BOM = true;
                } else {

                    outputS.write(bytes, 0, readSize);
                }

                count += readSize;
            }


            // Text is decoded as UTF-8 only when the marker was removed; otherwise new String uses
            // the platform default charset.
            sb.append(isRemoveUTF8BOM ? new String(outputS.toByteArray(), "UTF-8") : new String(outputS.toByteArray()));
        } finally {

            // A failure while closing is swallowed, so it cannot replace the read result or an
            // earlier exception.
            try {

                bis.close();
            } catch (Exception e) {
            }
        }

        return sb.toString();

    }

    public static boolean isNetworkAvaliable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {

            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            // The network must be both available and connected; a null manager or no active
            // network gives false.
            return networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected();
        }

        return false;
    }

    public static boolean isWapNetwork() {

        return !TextUtils.isEmpty(getProxyHost());
    }


    /**
     * Reads four bytes big-endian: {192, 168, 1, 5} gives 0xC0A80105. A null array, or fewer than
     * four bytes after off, gives -1. For a 16-byte IPv6 address only the first four bytes are
     * read.
     */
    public static final int byteArrayToInt(byte[] bytes, int off) {

        if (bytes == null || bytes.length - off < 4)
            return -1;

        return ((bytes[off] & 0xFF) << 24) + ((bytes[off + 1] & 0xFF) << 16)
                + ((bytes[off + 2] & 0xFF) << 8) + (bytes[off + 3] & 0xFF);
    }

    public static String getWifiMacAddress(Context context) {

        try {

            WifiManager manager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);

            if (manager == null || manager.getConnectionInfo() == null) {

                return null;
            }

            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();

            int ipAddress = manager.getConnectionInfo().getIpAddress();

            int reversedIpAddress = Integer.reverseBytes(ipAddress);

            while (enumeration.hasMoreElements()) {

                NetworkInterface nwNetworkInterface = enumeration.nextElement();

                Enumeration<InetAddress> enumIpAddr = nwNetworkInterface.getInetAddresses();

                while (enumIpAddr.hasMoreElements()) {

                    int address = byteArrayToInt(enumIpAddr.nextElement().getAddress(), 0);

                    if (address == ipAddress || address == reversedIpAddress) {

                        // The first interface holding the Wi-Fi IP supplies the MAC. No match, or
                        // any exception, ends in null.
                        return convertMacAddress(nwNetworkInterface.getHardwareAddress());
                    }
                }
            }

        } catch (Exception ex) {
        }

        return null;

    }

    /**
     * Formats each byte as two uppercase hex digits and a colon, then drops the trailing colon. n
     * bytes give 3n-1 characters, so only a 6-byte array reaches the accepted length 17, for
     * example "AA:BB:CC:DD:EE:FF". Other lengths and an empty array return null. %02X on a Byte
     * prints negatives unsigned, so -1 becomes "FF".
     */
    public static String convertMacAddress(byte[] hexByte) {

        if (hexByte == null) {

            return null;
        }

        StringBuilder sbMacAddr = new StringBuilder();

        for (int i = 0; i < hexByte.length; i++) {

            sbMacAddr.append(String.format("%02X:", Byte.valueOf(hexByte[i])));
        }

        if (sbMacAddr.length() > 0) {

            sbMacAddr.deleteCharAt(sbMacAddr.length() - 1);
        }

        String s = sbMacAddr.toString();

        return s != null && (s.length() == 12 || s.length() == 17) ? s : null;
    }


    public static String getMACAddress(Context context, String interfaceName, String defValue) {

        String macAddress = null;

        try {

            // A null interfaceName takes the first interface. Otherwise names match
            // case-insensitively, and the loop stops at the first match even if its MAC is null.
            for (NetworkInterface nwNetworkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                if ((interfaceName != null) && (!nwNetworkInterface.getName().equalsIgnoreCase(interfaceName))) {

                    continue;
                }

                macAddress = convertMacAddress(nwNetworkInterface.getHardwareAddress());

                break;
            }
        } catch (Exception ex) {
        }

        // The fallback triggers only for exactly "wlan0" (case-sensitive) and only when no MAC was
        // found.
        if (TextUtils.isEmpty(macAddress) && INTERFACE_WLAN0.equals(interfaceName)) {

            return getWifiMacAddress(context);
        }

        return macAddress;
    }

    public static byte[] getUTF8Bytes(String paramString) {

        // A null argument or an encoding failure ends in null rather than an exception.
        try {

            byte[] arrayOfByte = paramString.getBytes("UTF-8");

            return arrayOfByte;
        } catch (Exception localException) {
        }

        return null;
    }


    /**
     * Each byte becomes two uppercase hex digits with zero padding, so {0x0A, -1} gives "0AFF". A
     * null array throws NullPointerException.
     */
    public static String bytesToHex(byte[] bytes) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {

            int c = bytes[i] & 0xFF;

            if (c < 16) {

                sb.append("0");
            }

            sb.append(Integer.toHexString(c).toUpperCase());
        }

        return sb.toString();
    }

    /**
     * 获取本机局域网ip地址
     *
     * @return 本机ip
     */
    public static String getLocalIpAddress() {
        // Returns the first non-loopback IPv4 address as the platform formats it. It returns null
        // on no match or SocketException, where getIPv4Address returns "".
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
