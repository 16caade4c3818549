/*
 * Finds peers on the local network over UDP multicast on port 5035. sendUDPBroadcast repeats a
 * small JSON announcement every two seconds on a background thread, while initUDPReceiver joins
 * the group and startUDPReceiver then loops on another thread, adding each new type and IP pair to
 * a shared list and giving the listener a copy. initUDPReceiver must run first, since the loop
 * reads the socket it creates and never starts while isReceiver is unset. The close methods clear
 * the flags and close the sockets, which ends the threads. Static helpers read the Wi-Fi IP and
 * SSID and check IPv4 text, VPN and proxy.
 */
package com.nortenex.quickbackups.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.nortenex.quickbackups.bean.DeviceInfoBean;
import com.nortenex.quickbackups.listener.DeviceInfoListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceSearchUtil {

    /**
     * The receive thread calls this without a null check, so it must be set before
     * startUDPReceiver finds a device.
     */
    DeviceInfoListener callback;

    public void setCallback(DeviceInfoListener callback) {
        this.callback = callback;
    }

    /**
     * 获取本机IP地址
     */
    public static String getLocalIpAddress(Context context) {

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();

        if (wifiInfo != null) {
            int ipAddress = wifiInfo.getIpAddress();
            return (ipAddress & 0xff)
                    + "." + (ipAddress >> 8 & 0xff)
                    + "." + (ipAddress >> 16 & 0xff)
                    + "." + (ipAddress >> 24 & 0xff);
        }
        return "";
    }

    /**
     * 获取连接的WiFi名称
     */
    public static String getWirelessSSID(Context context) {

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();

        if (wifiInfo != null) {
            // Returned as the platform gives it, so any surrounding quotes are kept.
            return wifiInfo.getSSID();
        }
        return "";
    }

    /**
     * 发送UDP广播
     *
     * @param type       发送的设备类型
     * @param ipAddress  发送的设备IP
     * @param deviceName 发送的设备名称
     */

    MulticastSocket sendSocket;

    boolean isSend;

    // The discovery group; the setting discovery.host points it elsewhere (loopback in tests).
    String multicastHost = System.getProperty("discovery.host", "224.0.0.1");

    /**
     * Every call starts a new thread with its own socket and stores it in sendSocket, so only the
     * latest can be closed directly; all threads share isSend and stop once it is cleared.
     */
    public void sendUDPBroadcast(int type, String ipAddress, String deviceName) {

        isSend = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                MulticastSocket socket = null;

                try {
                    // A type above zero is announced as "message", zero or below as "transport";
                    // receivers tell devices apart by this string and the IP.
                    jsonObject.put("type", type > 0 ? "message" : "transport")
                            .put("ipAddress", ipAddress)
                            .put("deviceName", deviceName);

                    socket = sendSocket = new MulticastSocket();//多点广播发送端
                    // A time-to-live of 4 lets each packet cross at most four router hops.
                    sendSocket.setTimeToLive(4);
                    // Encoded with the platform charset, which the receiver's new String also
                    // uses.
                    byte[] data = jsonObject.toString().getBytes();
                    InetAddress address = InetAddress.getByName(multicastHost);
                    DatagramPacket packet = new DatagramPacket(data, data.length, address, 5035);

                    // Ends when isSend is cleared, when send fails on a closed socket, or when the
                    // sleep is interrupted, each exit going through the finally block.
                    while (isSend) {
                        Log.e("sendUDPBroadcast", "send udp boradcas...");
                        sendSocket.send(packet);
                        Thread.sleep(2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This thread's own socket, even when a later call has replaced sendSocket.
                    if (socket != null) socket.close();
                }
            }
        }).start();
    }

    boolean isReceiver;

    MulticastSocket multicastSocket;

    InetAddress receiveAddress;

    public void initUDPReceiver() {
        try {
            // Each init starts from an empty list, so devices found before are forgotten.
            deviceDialogBeans = new ArrayList<>();

            multicastSocket = new MulticastSocket(5035);//多点广播接收端
            // Set only once there is a socket, so a failed create leaves the receive loop off.
            isReceiver = true;
            receiveAddress = InetAddress.getByName(multicastHost);
            // Joining the group is what lets the socket receive datagrams sent to the group
            // address.
            multicastSocket.joinGroup(receiveAddress);//加入到多点广播地址的分组中
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    ArrayList<DeviceInfoBean> deviceDialogBeans;

    public void startUDPReceiver() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isReceiver) {
                    Log.e("startUDPReceiver", "device search...");
                    // A fresh 1024-byte buffer per packet; a longer datagram is cut to 1024 bytes,
                    // its JSON then fails to parse and the packet is skipped.
                    byte[] data = new byte[1024];
                    DatagramPacket packet = new DatagramPacket(data, data.length);

                    try {
                        if (!multicastSocket.isClosed()) {
                            multicastSocket.receive(packet);
                            String message = new String(data, 0, packet.getLength());
                            //解析JsonObject
                            JSONObject jsonObject = new JSONObject(message);
                            // A missing key makes getString throw, which drops the packet through
                            // the catch below.
                            String type = jsonObject.getString("type");
                            String deviceName = jsonObject.getString("deviceName");
                            String ipAddress = jsonObject.getString("ipAddress");

                            // A device counts once per type and IP pair, so a new name from the
                            // same pair is ignored. Each new entry hands the listener a copy, since
                            // this thread goes on adding to the list.
                            boolean alreadyListed = false;
                            for (DeviceInfoBean deviceInfoBean : deviceDialogBeans) {
                                if (deviceInfoBean.getType().equals(type) && deviceInfoBean.getIpAddress().equals(ipAddress)) {
                                    alreadyListed = true;
                                    break;
                                }
                            }

                            if (!alreadyListed) {
                                deviceDialogBeans.add(new DeviceInfoBean(type, deviceName, ipAddress));
                                callback.onDeviceChanged(new ArrayList<>(deviceDialogBeans));//设备列表改动
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Before initUDPReceiver has made a list it is null and nothing changes.
     */
    public void resetDeviceList() {
        // Cleared devices are added back on their next broadcast. A fresh list is set rather than
        // the shared one cleared, as the receive thread may be reading or adding to it.
        if (deviceDialogBeans != null) deviceDialogBeans = new ArrayList<>();
    }

    /**
     * 关闭收发
     */
    public void closeUDPSend() {
        // Clearing the shared flag stops every send thread after its current two-second sleep,
        // whichever socket it owns.
        isSend = false;

        if (sendSocket != null && !sendSocket.isClosed()) sendSocket.close();

    }

    public void closeUDPReceiver() {
        // Cleared before the close so that, when the blocked receive throws on the closed socket,
        // the loop sees the flag off and exits instead of going round again.
        isReceiver = false;

        if (multicastSocket != null && !multicastSocket.isClosed()) {
            multicastSocket.close();
            // The list is cleared only when an open socket was closed (a fresh one is set, as in
            // resetDeviceList).
            deviceDialogBeans = new ArrayList<>();
        }
    }

    private Handler handler;

    /**
     * Posts a Message with what and object to the handler's thread; nothing happens while handler
     * is null.
     */
    void sendMessage(int what, Object object) {
        if (handler != null) {
            Message.obtain(handler, what, object).sendToTarget();
        }
    }

    /**
     * 判断字符串是否为IPV4地址
     */
    public static boolean isValidUrl(String data) {
        //IPV4正则表达式
        String regex = "([1-9]?\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.([1-9]?\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}(:[0-9]{1,5})?(\\/.*)?$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(data).matches();
    }

    /**
     * 检查设备是否连接VPN
     */
    private static boolean isDeviceInVPN() {
        try {
            // Only interfaces named tun0 or ppp0 count as a VPN; if listing interfaces throws
            // SocketException the answer is false.
            Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();
            while (nifs.hasMoreElements()) {
                NetworkInterface nif = nifs.nextElement();
                String name = nif.getName();
                if (name.equals("tun0") || name.equals("ppp0")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 检查设备是否连接代理
     */

    public static boolean checkWifiProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // An empty or absent port counts as 0; a non-numeric port throws NumberFormatException out
        // of this method.
        int portNumber = TextUtils.isEmpty(port) ? 0 : Integer.parseInt(port);

        Log.e("ProxyUtil", "地址:" + host + " 端口：" + portNumber);
        return !TextUtils.isEmpty(host) && portNumber != 0;
    }
}
