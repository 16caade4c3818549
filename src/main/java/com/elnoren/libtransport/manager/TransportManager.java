/*
 * Moves files and contacts between two devices over plain TCP on one port, with one connection per
 * message: a type tag in GBK text (200 means the batch is done), then a name, then either a
 * contact number or the raw file bytes. Each message ends when its sender closes the socket.
 * connectSocket opens a ServerSocket and starts a background thread that calls receiveStream in a
 * loop, accepting only the expected peer. sendStream walks the selected items and opens the same
 * sequence of connections to the receiver. Both sides record each item through TransportData and
 * report progress to the Handler as Message codes; closeServer stops the loop.
 */
package com.elnoren.libtransport.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnoren.libtransport.TransportApp;
import com.elnoren.libtransport.bean.FileInfoBean;
import com.elnoren.libtransport.bean.TransportType;
import com.elnoren.libtransport.utils.ContactOperateUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class TransportManager {

    /**
     * Needed by ContactOperateUtil.addContact when a contact arrives.
     */
    Context context;
    private ServerSocket mSocket;
    private Handler mHandler;
    /**
     * Keeps the receive thread looping; connectSocket sets it and closeServer clears it.
     */
    boolean isReceive;
    private InetAddress peer;   //已接受的发送方地址
    /**
     * One port serves both roles: it is the local listening port and the port dialled on the
     * remote device.
     */
    int port;
    /**
     * Holds the target path of the latest received file and stays set between items, so the
     * IOException log in receiveStream may show a previous item's path.
     */
    String savePath;

    /**
     * The Handler receives every progress and error Message from both the sending and receiving
     * paths.
     */
    public TransportManager(Context mContext, Handler mHandler, int mPort) {
        this.context = mContext;
        this.mHandler = mHandler;
        this.port = mPort;
    }

    /**
     * Binds the listening socket before the thread starts. If binding fails, the exception is only
     * printed and isReceive keeps its old value (false on a first call), so the thread ends at
     * once.
     */
    public void connectSocket(Handler handler, InetAddress peer) {
        this.peer = peer;
        try {
            mSocket = new ServerSocket(port);
            isReceive = true;
        } catch (Exception e)  {
            e.printStackTrace();
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Each pass handles one complete item, or the 200 tag, and blocks in accept until
                // the peer connects.
                while (isReceive) {
                    receiveStream();
                }
            }
        }).start();
    }

    /**
     * Silently does nothing when no Handler was given.
     */
    private void sendMessage(int what, Object obj) {
        if (mHandler != null) {
            Message.obtain(mHandler, what, obj).sendToTarget();
        }
    }

    /**
     * Connections from any other address are closed and the wait goes on, so this returns only
     * once peer itself connects. peer must therefore be set by connectSocket first.
     */
    private Socket acceptPeer() throws IOException {   //只接受已接受的发送方的连接
        Socket socket = mSocket.accept();
        while (!socket.getInetAddress().equals(peer)) {
            socket.close();
            socket = mSocket.accept();
        }
        return socket;
    }

    private void receiveStream() {
        try {
            Socket socket = acceptPeer();
            // what 0 carries the local address of the accepted socket.
            sendMessage(0, socket.getLocalAddress().getHostAddress()); //本机ip地址

            InputStream inputStream = socket.getInputStream();
            InputStreamReader inputReader = new InputStreamReader(inputStream, "GBK");
            BufferedReader bufReader = new BufferedReader(inputReader);

            // The sender writes the tag without a newline, and readLine still returns it because
            // the sender closes the socket. An empty connection gives null, and
            // Integer.parseInt(null) or any non-numeric text throws NumberFormatException, which
            // is reported as what 5.
            int readType = Integer.parseInt(bufReader.readLine());  //分类标签
            bufReader.close(); inputReader.close(); inputStream.close();socket.close();

            // what 6 means the batch is finished. The loop in connectSocket keeps listening for
            // the next batch.
            if (readType == 200) {  //完成位传递
                sendMessage(6, "接收完成");
                return;
            }

            Socket socket2 = acceptPeer();
            InputStream inputStream2 = socket2.getInputStream();
            // This reader uses the platform default charset, unlike the GBK tag, so both devices
            // must share a default charset for names to survive.
            InputStreamReader inputReader2 = new InputStreamReader(inputStream2);
            BufferedReader bufReader2 = new BufferedReader(inputReader2);

            String filename = bufReader2.readLine(); //接收文件名
            bufReader2.close(); inputReader2.close(); inputStream2.close();socket2.close();

            // Contacts take a third connection with the number, are added to the phone's contacts,
            // and are recorded with state 1. No progress Message is sent for them.
            if (readType >= 4) {      //type 4为联系人信息
                Socket socket3 = acceptPeer();
                InputStream inputStream3 = socket3.getInputStream();
                InputStreamReader inputReader3 = new InputStreamReader(inputStream3);
                BufferedReader bufReader3 = new BufferedReader(inputReader3);

                String contNum = bufReader3.readLine();  //接收联系人手机号
                ContactOperateUtil.addContact(context, filename, contNum);

                bufReader3.close(); inputReader3.close(); inputStream3.close();socket3.close();

                TransportData.insertContactInfo(TransportType.CONTACT, filename, contNum, 4, 1);
                return;
            }

            Socket socket3 = acceptPeer();
            InputStream inputStream3 = socket3.getInputStream(); //创建输入流

            // 只保留文件名部分，防止写到保存目录之外
            String safeName = filename == null ? null : new File(filename).getName();
            // Example: type 1 with the name "a/b.jpg" saves to TransportApp.photo_path + "/b.jpg".
            // A null name becomes the literal segment "null".
            savePath = getSavePath(readType) + "/" + safeName;
            // false overwrites any existing file with the same name instead of appending to it.
            FileOutputStream output = new FileOutputStream(savePath, false);  //创建输出流

            byte[] b = new  byte[1024];
            int len;
            // No length is sent: the copy stops when the sender closes socket3 and read returns
            // -1.
            while ((len = inputStream3.read(b)) != -1) {
                output.write(b,0,len);
            }
            output.close(); inputStream3.close(); socket3.close();  //关闭流

            // History keeps the name as sent, not the trimmed one, together with the local
            // savePath. Types 0 to 2 also send what 1 with the path, while an app is recorded
            // without a Message.
            switch (readType){
                case 0:
                    TransportData.insertMediaInfo(TransportType.MUSIC, filename, savePath, 0, 1);
                    sendMessage(1, savePath);
                    break;
                case 1:
                    TransportData.insertMediaInfo(TransportType.PHOTO, filename, savePath, 1, 1);
                    sendMessage(1, savePath);
                    break;
                case 2:
                    TransportData.insertMediaInfo(TransportType.VIDEO, filename, savePath, 2, 1);
                    sendMessage(1, savePath);
                    break;
                case 3:
                    TransportData.insertAppInfo(TransportType.APK, filename, savePath, 3, 1);
                    break;
            }
        } catch (UnknownHostException | UnsupportedEncodingException | SocketException | NumberFormatException e) {
            e.printStackTrace();
            Log.e("Receive Error", e.toString());
            sendMessage(5, e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Receive Error", e.toString());
            Log.e("Receive Error", "Invalid file path: " + savePath);
            sendMessage(7, e.getMessage());
        }
    }



    /**
     * Runs blocking socket I/O on the calling thread, and Android rejects network calls on the
     * main thread. The connection order (tag, name, then number or bytes) must match receiveStream
     * step for step. Any failure ends the whole batch, but items already sent stay recorded.
     */
    public void sendStream(int type, ArrayList<Integer> mIndexList, String terminalIp) {
        try {

            ArrayList<FileInfoBean> arrayList = getFilePathList(type, mIndexList);
            for (int i = 0; i < arrayList.size(); i++) {

                Socket socket1 = new Socket(terminalIp, port);
                // A Socket built from a host and port is either connected or has already thrown,
                // so this always sends what 0 with terminalIp.
                sendMessage(!socket1.isConnected() ? 1 : 0, socket1.isConnected() ? terminalIp : "连接失败");

                OutputStream outputStream1 = socket1.getOutputStream();
                OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream1, "GBK");
                BufferedWriter bufWriter = new BufferedWriter(streamWriter);  //创建输出流

                // Written without a newline; closing the socket is what ends the message for the
                // receiver's readLine.
                bufWriter.write(String.valueOf(arrayList.get(i).getSendType()));  //发送分类标签
                bufWriter.close(); streamWriter.close();outputStream1.close();socket1.close();

                Socket socket2 = new Socket(terminalIp, port);
                OutputStream outputStream2 = socket2.getOutputStream();
                OutputStreamWriter streamWriter2 = new OutputStreamWriter(outputStream2);
                BufferedWriter bufWriter2 = new BufferedWriter(streamWriter2);  //创建输出流

                // Apps are sent under contName with ".apk" added, so the receiver saves them with
                // that extension. Media files are sent under their own file name.
                switch (arrayList.get(i).getSendType()){
                    case 4:
                        bufWriter2.write(arrayList.get(i).getContName());  //发送联系人姓名
                        break;
                    case 3:
                        bufWriter2.write(arrayList.get(i).getContName() + ".apk");  //发送文件名
                        break;
                    case 0:
                    case 1:
                    case 2:
                        bufWriter2.write(arrayList.get(i).getSendFile().getName());  //发送文件名
                        break;
                }
                bufWriter2.close(); streamWriter2.close();bufWriter2.close();socket2.close();

                // Mirrors the receiver's rule that any tag of 4 or more is a contact. The contact
                // is recorded with state 0, meaning sent.
                if (arrayList.get(i).getSendType() >= 4) {
                    Socket socket4 = new Socket(terminalIp, port);
                    OutputStream outputStream4 = socket4.getOutputStream();
                    OutputStreamWriter streamWriter4 = new OutputStreamWriter(outputStream4);
                    BufferedWriter bufWriter4 = new BufferedWriter(streamWriter4);  //创建输出流
                    bufWriter4.write(arrayList.get(i).getContNum());  //发送联系人号码
                    bufWriter4.close(); streamWriter4.close();outputStream4.close();socket4.close();
                    TransportData.insertContactInfo(TransportType.CONTACT, arrayList.get(i).getContName(), arrayList.get(i).getContNum(), 4, 0);
                    sendMessage(2, new int[]{arrayList.get(i).getSendType(), i});    //更新界面
                } else {
                    Socket socket3 = new Socket(terminalIp, port);
                    OutputStream outputStream3 = socket3.getOutputStream();  //创建输出流
                    // Streams the whole file in 1024-byte blocks; closing socket3 afterwards tells
                    // the receiver the file is complete.
                    FileInputStream fileInput = new FileInputStream(arrayList.get(i).getSendFile().getPath()); //创建输入流

                    int readLength;
                    byte[] buffer = new byte[1024];
                    while ((readLength = fileInput.read(buffer,0,1024)) != -1) {
                        outputStream3.write(buffer, 0, readLength);
                    }
                    outputStream3.close();fileInput.close();socket3.close();    //关闭socket

                    switch (arrayList.get(i).getSendType()){
                        case 0:
                            TransportData.insertMediaInfo(TransportType.MUSIC, arrayList.get(i).getSendFile().getName(),
                                    arrayList.get(i).getSendFile().getPath(), 0, 0);
                            break;
                        case 1:
                            TransportData.insertMediaInfo(TransportType.PHOTO, arrayList.get(i).getSendFile().getName(),
                                    arrayList.get(i).getSendFile().getPath(), 1, 0);
                            break;
                        case 2:
                            TransportData.insertMediaInfo(TransportType.VIDEO, arrayList.get(i).getSendFile().getName(),
                                    arrayList.get(i).getSendFile().getPath(), 2, 0);
                            break;
                        // For apps the sent record takes its label and package from contName and
                        // contNum rather than from the file.
                        case 3:
                            TransportData.insertAppInfo(TransportType.APK, arrayList.get(i).getContName(),
                                    arrayList.get(i).getContNum(), 3, 0);
                            break;
                    }
                    // The payload is {type, index within this batch}, so the UI can mark the i-th
                    // selected item as done.
                    sendMessage(2, new int[]{arrayList.get(i).getSendType(), i}); //handler 返回类型和序列
                }
            }
            // Sent only after every item went through without an exception.
            sendMessage(3, type);   //type 结束
        } catch (UnknownHostException | UnsupportedEncodingException | SocketException e) {
            e.printStackTrace();
            Log.e("Send Error", e.toString());
            // what 4 and what 5 carry {type, message}. receiveStream also uses what 5 but with a
            // plain String payload, so a shared Handler must tell them apart by payload type.
            sendMessage(4, new String[]{String.valueOf(type), e.toString()});
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Send Error", e.toString());
            sendMessage(5, new String[]{String.valueOf(type), e.toString()});
        }
    }


    /**
     * Runs on its own thread and sends only the tag 200 on a fresh connection, which makes the
     * receiver report what 6. Any failure is only printed.
     */
    public void sendCompleteTag(final String terminalIp) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Socket socket = new Socket(terminalIp, port);
                    OutputStream outputStream = socket.getOutputStream();
                    OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream, "GBK");
                    BufferedWriter bufWriter = new BufferedWriter(streamWriter);  //创建输出流

                    bufWriter.write("200");  //发送完成标志
                    bufWriter.close(); streamWriter.close();outputStream.close();socket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Turns selection indexes into beans from the shared TransportApp list for that type. For
     * example, type 1 with [2, 0] yields photoSendBean items 2 then 0. An index out of range
     * throws, and any type other than 0 to 4 returns null.
     */
    public ArrayList<FileInfoBean> getFilePathList (int type, ArrayList<Integer> mIndexList) {
        switch (type) {
            case 0:
                ArrayList<FileInfoBean> listMusic = new ArrayList<>();
                Log.e("setIntent",mIndexList.toString());
                for (int i = 0; i < mIndexList.size(); i++) {
                    listMusic.add(TransportApp.musicSendBean.get(mIndexList.get(i)));
                }
                return listMusic;
            case 1:
                ArrayList<FileInfoBean> listPhoto = new ArrayList<>();
                for (int i = 0; i < mIndexList.size(); i++) {
                    listPhoto.add(TransportApp.photoSendBean.get(mIndexList.get(i)));
                }
                return listPhoto;
            case 2:
                ArrayList<FileInfoBean> listVideo = new ArrayList<>();
                for (int i = 0; i < mIndexList.size(); i++) {
                    listVideo.add(TransportApp.videoSendBean.get(mIndexList.get(i)));
                }
                return listVideo;
            case 3:
                ArrayList<FileInfoBean> listApk = new ArrayList<>();
                for (int i = 0; i < mIndexList.size(); i++) {
                    listApk.add(TransportApp.appSendBean.get(mIndexList.get(i)));
                }
                return listApk;
            case 4:
                ArrayList<FileInfoBean> listCont = new ArrayList<>();
                for (int i = 0; i < mIndexList.size(); i++) {
                    listCont.add(TransportApp.contactSendBean.get(mIndexList.get(i)));
                }
                return listCont;
        }
        return null;
    }

    /**
     * Gives the save directory for media and apps. Contacts never reach this method, because
     * receiveStream handles them earlier.
     */
    private String getSavePath(int type) {
        switch (type) {
            case 0:
                return TransportApp.music_path;
            case 1:
                return TransportApp.photo_path;
            case 2:
                return TransportApp.video_path;
            case 3:
                return TransportApp.apk_path;
        }
        return "";
    }

    /**
     * Closing the listening socket makes a blocked accept throw, which frees the receive thread so
     * it can see the cleared flag and stop.
     */
    public void closeServer() {
        if (isReceive) {
            isReceive = false;
        }
        if (mSocket != null) {
            try {
                mSocket.close();
                mSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
