/*
 * Moves backup items between two devices over plain TCP on one fixed port: the sender side reads
 * items chosen from the MainApp send lists, and the receiver side runs an accept loop on a
 * background thread. Each item takes three consecutive connections, in this order: the type code
 * (GBK text), the name, then either the raw file bytes or a contact's phone number. A type code of
 * 200, sent by sendCompleteTag, tells the receiver the batch is over. Both sides record each item
 * in the database and report progress to the Handler with the message codes listed on the class.
 */
package com.nortenex.quickbackups.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.bean.SendFileInfoBean;
import com.nortenex.quickbackups.database.DatabaseOperate;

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
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

/**
 * 备份数据或推送数据时，数据传输工作工具类
 * 接收端：0本机地址；1接收的文件保存路径
 * 发送端：0目标地址；1连接失败
 * 2发送完成后，当前发送的文件的类型及在列表中的索引
 * 3所有文件发送完成后，对应的发送类型
 * 4失败后，对应的发送类型
 * 5接收出错
 * 6接收的完成标记
 */
public class TransferPushUtil {
    /**
     * Needed on the receiving side so received contacts can be written through ContactOperateUtil.
     */
    Context context;
    /**
     * Listening socket for the receiving side; created by connectSocket, and closeServer closes it
     * and sets it to null.
     */
    private ServerSocket master;
    private Handler handler;
    /**
     * Keeps the receive thread looping; it is only set once the server socket has bound.
     */
    boolean isReceive;
    /** 已接受其传输请求的发送方地址，只接收来自它的连接 */
    private InetAddress peer;

    /**
     * Both sides must use the same port, because sendStream and sendCompleteTag connect to it and
     * connectSocket listens on it.
     */
    int port=8990;

    public TransferPushUtil(Context context,Handler handler){
        this.context=context;
        this.handler=handler;
    }

    /**
     * 建立socket服务，并循环接收数据
     * @param peer 已接受的发送方地址
     */
    public void connectSocket(final Handler handler,InetAddress peer){
        this.peer=peer;
        // If binding fails, isReceive is not set, so on a fresh instance the loop thread ends at
        // once and nothing is received.
        try {
            master=new ServerSocket(port);
            isReceive=true;
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each pass of the loop handles exactly one item or one completion tag, so the thread
        // keeps accepting until closeServer clears the flag.
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                while (isReceive)
                    receiveStream();
            }
        });
        thread.start();
    }

    private void sendMessage(int what,Object obj){
        // Without a Handler, progress and errors are dropped silently; otherwise the message is
        // delivered on the Handler's own thread.
        if (handler!=null){
            Message message=Message.obtain(handler,what,obj);
            message.sendToTarget();
        }
    }

    /**
     * 取下一个来自已接受发送方的连接，其他主机的连接直接关闭
     */
    private Socket acceptPeer() throws IOException{
        Socket socket=master.accept();
        // The address must equal the peer given to connectSocket; with a null peer no connection
        // is ever returned.
        while (!socket.getInetAddress().equals(peer)){
            socket.close();
            socket=master.accept();
        }
        return socket;
    }

    private void receiveStream(){
        try {
            int sendType= 0;
            int conType=0;

            // Message 0 reports the local address that the sender reached, once per item.
            Socket socket=acceptPeer();
            sendMessage(0,socket.getLocalAddress().getHostAddress());
            InputStream inputTypeStream=socket.getInputStream();
            // The type line is decoded as GBK to match the GBK writer in sendStream and
            // sendCompleteTag.
            InputStreamReader inputTypeStreamR=new InputStreamReader(inputTypeStream,"GBK");
            BufferedReader bufferedReaderType=new BufferedReader(inputTypeStreamR);

            // The sender writes no line break and then closes the socket, so readLine returns the
            // whole text at end of stream; non-numeric text throws and becomes message 5.
            sendType=Integer.parseInt(bufferedReaderType.readLine());

            bufferedReaderType.close();
            inputTypeStreamR.close();
            inputTypeStream.close();
            socket.close();

            // Only the completion tag stops here, and the loop then waits for the next item; the
            // receiver keeps listening after it.
            if (sendType==200){
                sendMessage(6,"接收完成");
                return;
            }

            // The name arrives on a second connection and is decoded with the platform default
            // charset, as it was written.
            socket=acceptPeer();

            InputStream inputConStream=socket.getInputStream();
            InputStreamReader inputConStreamR=new InputStreamReader(inputConStream);
            BufferedReader bufferedReaderCon=new BufferedReader(inputConStreamR);

            String conName=bufferedReaderCon.readLine();
            bufferedReaderCon.close();
            inputConStreamR.close();
            inputConStream.close();
            socket.close();

            // Types 0 to 3 carry a file; any other value, not just 4, is handled as a contact.
            if (sendType<4) {
                socket=acceptPeer();
                InputStream inputStream=socket.getInputStream();
                // 只取文件名，防止路径跳出保存目录
                String fileName=conName==null?null:new File(conName).getName();
                // For example, type 1 with the name "a/b.jpg" gives the file name "b.jpg", so the
                // file is saved as save_photo_path + "/b.jpg".
                String savePath=getSavePath(sendType)+"/"+fileName;
                // The file is overwritten, not appended, so a second item with the same name
                // replaces the first.
                FileOutputStream outputStream=new FileOutputStream(savePath,false);
                int len;
                byte[] bytes=new byte[1024];
                // The copy runs until the sender closes the third connection, and that close is
                // the only end-of-file marker.
                while ((len=inputStream.read(bytes))!=-1){
                    outputStream.write(bytes,0,len);
                }
                outputStream.close();
                inputStream.close();
                socket.close();
                // The database row keeps the name as it was sent, while the path uses the trimmed
                // file name; the final argument 1 is used here on the receiving side.
                switch (sendType){
                    case 0:conType=0;
                        DatabaseOperate.insertMediaInfo(MainApp.sqLiteDatabase,"music",conName,
                                savePath,conType,1);
                        sendMessage(1,savePath);
                        break;
                    case 1:
                        conType=1;
                        DatabaseOperate.insertMediaInfo(MainApp.sqLiteDatabase,"photo",conName,
                                savePath,conType,1);
                        sendMessage(1,savePath);
                        break;
                    case 2:
                        conType=2;
                        DatabaseOperate.insertMediaInfo(MainApp.sqLiteDatabase,"video",conName,
                                savePath,conType,1);
                        sendMessage(1,savePath);
                        break;
                    case 3:
                        conType=3;
                        // Received apps are recorded but produce no message 1.
                        DatabaseOperate.insertAppInfo(MainApp.sqLiteDatabase, "app",
                                conName, savePath,conType,1);
                        break;
                }

            }else {
                socket=acceptPeer();
                InputStream inputContactStream=socket.getInputStream();
                InputStreamReader inputContactStreamR=new InputStreamReader(inputContactStream);
                BufferedReader bufferedReaderContact=new BufferedReader(inputContactStreamR);

                // The phone number is read in the default charset on the third connection.
                String conPhone=bufferedReaderContact.readLine();

                ContactOperateUtil.addContact(context,conName,conPhone);

                bufferedReaderContact.close();
                inputContactStreamR.close();
                inputContactStream.close();
                socket.close();

                DatabaseOperate.insertContactInfo(MainApp.sqLiteDatabase,
                        "contact",conName,conPhone,
                        4, 1);

            }


        }catch (Exception e){
            // Any I/O, parse or database failure ends this item only, and the loop goes on to the
            // next accept.
            e.printStackTrace();
            sendMessage(5,"接收错误:\n"+e.getMessage());
        }

    }

    /**
     * Send stream.
     * 发送二进制流
     */
    public void sendStream(int sendType,ArrayList<Integer> indexList,final String targetIp) {

        try {
            // A sendType outside 0 to 4 yields null here, so the size() call throws and the batch
            // ends with message 4.
            ArrayList<SendFileInfoBean> filePathList = getFilePathList(sendType, indexList);

            for (int indexFile = 0; indexFile < filePathList.size(); indexFile++) {
                // A refused connection throws from the constructor, so the whole remaining batch
                // ends in the catch.
                Socket socket = new Socket(targetIp, port);
                sendMessage(socket.isConnected()?0:1,socket.isConnected()?targetIp:"连接失败");
                OutputStream os = socket.getOutputStream();
                // The type code goes as GBK text with no line break, and closing the socket tells
                // the receiver where it ends.
                OutputStreamWriter out=new OutputStreamWriter(os,"GBK");
                BufferedWriter bufferedWriter=new BufferedWriter(out);
                bufferedWriter.write(String.valueOf(filePathList.get(indexFile).getSendType()));
                bufferedWriter.close();
                out.close();
                os.close();
                socket.close();

                // The receiver only reads the name after it has read the type, so these
                // connections must stay in the same order as receiveStream's three accepts.
                socket=new Socket(targetIp, port);
                os=socket.getOutputStream();
                out=new OutputStreamWriter(os);
                bufferedWriter=new BufferedWriter(out);
                switch (filePathList.get(indexFile).getSendType()){
                    case 0:case 1:case 2:
                        bufferedWriter.write(filePathList.get(indexFile).getSendFile().getName());break;
                    case 3:
                        // Apps are sent under their content name plus ".apk", and the receiver
                        // saves the file under that name.
                        bufferedWriter.write(filePathList.get(indexFile).getContName()+".apk");break;
                    case 4:
                        bufferedWriter.write(filePathList.get(indexFile).getContName());break;
                }
                bufferedWriter.close();
                out.close();
                bufferedWriter.close();
                socket.close();

                if (filePathList.get(indexFile).getSendType()<4){
                    socket=new Socket(targetIp, port);
                    os=socket.getOutputStream();
                    // The file's bytes go unframed, and closing the socket marks their end for the
                    // receiver.
                    FileInputStream inputStream = new FileInputStream(filePathList.get(indexFile).getSendFile().getPath());
                    byte[] bytes=new byte[1024];
                    int len;
                    while ((len=inputStream.read(bytes,0,bytes.length))!=-1){
                        os.write(bytes,0,len);
                    }
                    os.close();
                    inputStream.close();
                    socket.close();
                    // Sent items are recorded with 0 as the final argument, where the receiver
                    // uses 1; for apps, the path column gets getContNum().
                    switch (filePathList.get(indexFile).getSendType()) {
                        case 0:
                            DatabaseOperate.insertMediaInfo(MainApp.sqLiteDatabase, "music",
                                    filePathList.get(indexFile).getSendFile().getName(),
                                    filePathList.get(indexFile).getSendFile().getPath(),
                                    0, 0); break;
                        case 1:
                            DatabaseOperate.insertMediaInfo(MainApp.sqLiteDatabase, "photo",
                                    filePathList.get(indexFile).getSendFile().getName(),
                                    filePathList.get(indexFile).getSendFile().getPath(),
                                    1, 0);break;
                        case 2:
                            DatabaseOperate.insertMediaInfo(MainApp.sqLiteDatabase, "video",
                                    filePathList.get(indexFile).getSendFile().getName(),
                                    filePathList.get(indexFile).getSendFile().getPath(),
                                    2, 0);break;
                        case 3:
                            DatabaseOperate.insertAppInfo(MainApp.sqLiteDatabase, "app",
                                    filePathList.get(indexFile).getContName(),
                                    filePathList.get(indexFile).getContNum(),
                                    3, 0);break;
                    }
                    // Message 2 carries {type, position in the list}, so the caller can mark that
                    // row as done.
                    sendMessage(2,new int[]{filePathList.get(indexFile).getSendType(),indexFile});
                }else {
                    socket=new Socket(targetIp, port);
                    os=socket.getOutputStream();
                    out=new OutputStreamWriter(os);
                    bufferedWriter=new BufferedWriter(out);
                    // For a contact, the third connection carries the number instead of file
                    // bytes.
                    bufferedWriter.write(filePathList.get(indexFile).getContNum());
                    bufferedWriter.close();
                    out.close();
                    os.close();
                    socket.close();
                    DatabaseOperate.insertContactInfo(MainApp.sqLiteDatabase, "contact",
                            filePathList.get(indexFile).getContName(),
                            filePathList.get(indexFile).getContNum(),
                            4, 0);
                    sendMessage(2,new int[]{filePathList.get(indexFile).getSendType(), indexFile});
                }

            }
            // Message 3 follows only when every item has gone through; the first failure skips it
            // and sends message 4 with the same sendType.
            sendMessage(3,sendType);
        } catch (Exception e) {
            e.printStackTrace();
            sendMessage(4,sendType);
        }
    }

    /**
     * 发送传输完成标记
     * @param targetIp 目标Ip
     */
    public void sendCompleteTag(final String targetIp){

        // This runs on its own thread, unlike sendStream, which blocks its caller.
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                Socket socket;
                OutputStream os;
                OutputStreamWriter out;
                BufferedWriter bufferedWriter;

                try {
                    socket=new Socket(targetIp, port);
                    os=socket.getOutputStream();
                    out=new OutputStreamWriter(os,"GBK");
                    bufferedWriter=new BufferedWriter(out);
                    // The receiver checks for 200 before it waits for any name connection, so this
                    // single connection is enough.
                    bufferedWriter.write("200");
                    bufferedWriter.close();
                    out.close();
                    os.close();
                    socket.close();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        });
        thread.start();

    }

    /**
     * 获取发送文件列表
     * @param sendType 发送数据类型
     * @param indexList 每个文件在MainApp中的Bean列表的索引
     * @return 要发送的所有文件的Bean列表
     */
    public ArrayList<SendFileInfoBean> getFilePathList(int sendType,ArrayList<Integer> indexList){
        ArrayList<SendFileInfoBean> musicList,photoList, videoList, appList, contactList;

        switch (sendType){
            case 0:
                musicList=new ArrayList<>();
                Log.e("setIntent",indexList.toString());
                // The result follows the order of indexList, and an index outside the MainApp list
                // throws IndexOutOfBoundsException.
                for (int i=0;i<indexList.size();i++){
                    musicList.add(MainApp.musicSendBean.get(indexList.get(i)));
                }
                return musicList;
            case 1:
                photoList=new ArrayList<>();
                for (int i=0;i<indexList.size();i++){
                    photoList.add(MainApp.photoSendBean.get(indexList.get(i)));
                }
                return photoList;
            case 2:
                videoList=new ArrayList<>();
                for (int i=0;i<indexList.size();i++){
                    videoList.add(MainApp.videoSendBean.get(indexList.get(i)));
                }
                return videoList;

            case 3:
                appList=new ArrayList<>();
                for (int i=0;i<indexList.size();i++){
                    appList.add(MainApp.appSendBean.get(indexList.get(i)));
                }
                return appList;
            case 4:
                contactList=new ArrayList<>();
                for (int i=0;i<indexList.size();i++){
                    contactList.add( MainApp.contactSendBean.get(indexList.get(i)));
                }
                return contactList;
        }
        // Unknown types return null rather than an empty list.
        return null;
    }

    /**
     * 接收数据时，每一步数据的保存路径，
     * @param sendType 发送数据类型
     * @return 每个类型的保存地址
     */
    private String getSavePath(int sendType){
        switch (sendType){
            case 0:
                return MainApp.save_music_path;
            case 1:
                return MainApp.save_photo_path;
            case 2:
                return MainApp.save_video_path;
            case 3:
                return MainApp.save_apk_path;
            default:
                // Not reached from receiveStream, which only asks for types 0 to 3.
                return "";
        }
    }

    public void closeServer(){
        // Clearing the flag first lets the loop exit once the blocked accept, interrupted by
        // closing the socket, returns with an exception.
        if (isReceive){
            isReceive=false;
        }
        if (master!=null){
            try {
                // A blocked accept throws once the socket closes, so that receive pass ends with
                // message 5 before the loop stops.
                master.close();
                master=null;
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

}
