/*
 * Joins a chat room over HTTP, then holds a WebSocket to the chat server for sending and receiving
 * that room's messages. joinRoom posts the join request and calls connect only on a success reply;
 * onOpen then marks the connection live, resets retries, reports logo and nickname, and notifies
 * the listener. Incoming frames are parsed, and only MSG frames for roomId are forwarded. A
 * failure while joined triggers one reconnect before onConnectFailed is reported, and quitRoom
 * clears joined, tears the socket down and posts the quit request. username, roomId and the
 * listener must be set before joinRoom.
 */
package com.elledor.webtv.module_live.teletext.newchatroom.roomutil;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextMessageBean;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class NewChatRoomUtil extends WebSocketListener{
    /**
     * Path segment placed between the socket base URL and the username in connect.
     */
    private final String chatId = "YOUR_CHAT_ID";
    private final String chatKey = "YOUR_CHAT_KEY";
    private WebSocket webSocket;
    private Gson gson;
    private OkHttpClient client;
    /**
     * True only from onOpen until the next failure or disconnect; reportStatus and sendMessage
     * send nothing while it is false.
     */
    private boolean connected =false;
    private String roomId;
    private String username;
    private String nickname;
    private String logo;
    private ChatRoomConnectListener connectListener;
    /**
     * Counts reconnect attempts since the last successful join or open; with maxRetries at 1, a
     * failed connection is retried once and a second failure reports onConnectFailed.
     */
    private int retryCount = 0;
    private final int maxRetries = 1;
    /**
     * Set by a successful join and cleared by quitRoom; onFailure reconnects or reports only while
     * it is true.
     */
    private boolean joined = false;
    public NewChatRoomUtil(){
        gson = new Gson();
    }
    /**
     * Builds a new client each time with 5-second connect, read and write timeouts; newWebSocket
     * returns at once and the outcome arrives later in onOpen or onFailure on this object. The URL
     * is the chat socket base, then chatId, a slash and username, so username must already be set.
     */
    private void connect() {
        // 创建 OkHttpClient
        client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5,TimeUnit.SECONDS)
                .writeTimeout(5,TimeUnit.SECONDS)
                .build();
        // 创建 WebSocket 请求
        String wsUrl = CommonUtils.getInstance().getChatSocketUrl()+chatId+"/"+username;
        Request request = new Request.Builder().url(wsUrl).build();

        // 连接到 WebSocket
        webSocket = client.newWebSocket(request, this);
    }

    /**
     * connected is cleared first so the send paths stop; cancel drops the socket without a close
     * handshake, and shutting down the dispatcher's executor releases the old client's threads.
     * Nulling both makes a second call do nothing.
     */
    private void disconnect(){
        connected = false;
        if (webSocket!=null){
            webSocket.cancel();
            webSocket = null;
        }
        if (client!=null){
            client.dispatcher().executorService().shutdown();
            client = null;
        }
    }

    // 重连服务器
    public void reconnect(){
        // Tearing down first keeps a single socket and client alive; the client built by connect
        // replaces the old one.
        disconnect();
        connect();
    }

    // 用户上报自己的头像和昵称
    private void reportStatus() {
        // Called from onOpen, so the server receives logo and nickname again after every
        // successful connection or reconnection.
        if(connected && webSocket!=null){
            TeleTextMessageBean bean = new TeleTextMessageBean();
            bean.setAction("REPORT");
            bean.setLogo(logo);
            bean.setNickname(nickname);
            webSocket.send(gson.toJson(bean));
        }
    }

    // 发送消息
    public boolean sendMessage(String content) {
        // Returns false when not connected; otherwise returns WebSocket.send's result, which is
        // false once the socket is closing or its outgoing queue is full. The frame carries action
        // MSG, msgType 1 and the current roomId.
        if(connected && webSocket!=null){
            TeleTextMessageBean bean = new TeleTextMessageBean();
            bean.setAction("MSG");
            bean.setRid(roomId);
            bean.setMsgType("1");
            bean.setMessage(content);
            return webSocket.send(gson.toJson(bean));
        }else{
            return false;
        }
    }

    // 重载 WebSocketListener 的方法
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // Send paths stay disabled until the handshake succeeds, since connected is set only here.
        this.webSocket = webSocket;
        connected = true;
        // Resetting here gives each new connection its own single retry.
        retryCount = 0;
        reportStatus();
        // The listener is used without a null check, so it must be set before joining.
        connectListener.onConnected();
        // 服务器连接成功
    }

    @Override
    public void onMessage(WebSocket webSocket, String message) {
        // A frame that parses to null or lacks rid or action is ignored.
        TeleTextMessageBean bean = gson.fromJson(message, TeleTextMessageBean.class);
        // Frames for other rooms are dropped by comparing rid with roomId; with roomId unset, no
        // frame matches.
        if(bean!=null && bean.getRid()!=null && bean.getRid().equals(roomId)){
            if("MSG".equals(bean.getAction())){ // 只接收MSG类型的回复
                connectListener.onMessageReceived(bean);
            }
        }

    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        connected = false;
        // 连接失败重试一次，超过次数则显示连接失败
        if(joined){
            if(retryCount<maxRetries){
                retryCount++;
                reconnect();
            }else{
                connectListener.onConnectFailed();
            }
        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setConnectListener(ChatRoomConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isJoined() {
        return joined;
    }

    /**
     * joined is cleared before disconnect so that a failure callback from the closing socket does
     * not reconnect. The server's reply is parsed, but nothing is reported to the listener either
     * way.
     */
    public void quitRoom(){
        joined = false;
        disconnect();
        EasyHttp.post(CommonUtils.getInstance().getChatApiUrl())
                .headers("X-CHAT-ID","YOUR_CHAT_ID")
                .headers("X-CHAT-KEY","YOUR_CHAT_KEY")
                .params("method","quitRoom")
                .params("username", username)
                .params("rid", roomId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ApiResult result = new Gson().fromJson(data,ApiResult.class);
                        if (result.getCode()==ApiResult.CODE_OK){
                            if("success".equals(result.getMessage())){
                                // 退出聊天室成功
                            }
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * Only a CODE_OK reply whose message is exactly "success" opens the socket; any other reply or
     * a request error calls onConnectFailed.
     */
    public void joinRoom(){
        EasyHttp.post(CommonUtils.getInstance().getChatApiUrl())
                .headers("X-CHAT-ID","YOUR_CHAT_ID")
                .headers("X-CHAT-KEY","YOUR_CHAT_KEY")
                .params("method","joinRoom")
                .params("username", username)
                .params("rid", roomId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ApiResult result = new Gson().fromJson(data,ApiResult.class);
                        if (result.getCode()==ApiResult.CODE_OK){
                            if("success".equals(result.getMessage())){
                                // 加入聊天室成功，连接服务器
                                joined = true;
                                // Resets retries so this join gets one reconnect attempt.
                                retryCount = 0;
                                connect();

                            }else{
                                // 因为其他原因加入聊天室失败
                                connectListener.onConnectFailed();
                            }
                        }else{
                            // 请求加入聊天室失败，请稍后重试。
                            connectListener.onConnectFailed();
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        connectListener.onConnectFailed();
                    }
                });
    }
}
