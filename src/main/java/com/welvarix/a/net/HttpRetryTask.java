package com.welvarix.a.net;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Sends one request on its own handler thread and retries on failure. Results reach subclasses
 * through onResponse.
 */
public abstract class HttpRetryTask {

    private Handler handler;
    private HandlerThread handlerThread;
    private Context context;

    public String url = "";
    private int requestMethod;
    private int contentType;
    private byte[] requestBody;

    private int responseCode = -1;
    private byte[] responseBody = null;

    private String sessionId;
    private int timeoutMs = 10000;
    private int maxRetries = 1;
    private int retryCount = 0;
    private volatile boolean running = false;
    private boolean useTls = false;

    private HttpURLConnection connection = null;

    /**
     * 初始化 HTTP send 任务，传入上下文和登录用户的 session id
     */
    public HttpRetryTask(Context context, String sessionId) {
        // A null or empty session id becomes "". The Cookie header is still always sent, as
        // "sessionid=" with nothing after it.
        if (sessionId == null || sessionId.length() <= 0) {
            sessionId = "";
        }
        this.context = context;
        this.sessionId = sessionId;
    }

    /**
     * 设置连接请求的方法
     */
    private void applyRequestMethod(int methodType) throws ProtocolException {
        // Codes 1 to 6 select a method, and any other code falls back to GET.
        switch (methodType) {
            case 1:
                connection.setRequestMethod("POST");
                return;
            case 2:
                connection.setRequestMethod("GET");
                return;
            case 3:
                connection.setRequestMethod("PUT");
                return;
            case 4:
                connection.setRequestMethod("DELETE");
                return;
            case 5:
                connection.setRequestMethod("HEAD");
                return;
            case 6:
                connection.setRequestMethod("TRACE");
                return;
            default:
                connection.setRequestMethod("GET");
                return;
        }
    }

    private void setRequestParams(int method, int type, byte[] data) {
        requestMethod = method;
        contentType = type;
        requestBody = data;
    }

    private boolean sendOnce() {
        boolean ret = true;
        try {
            URL destURL = new URL(url);
            if (useTls) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                connection = (HttpURLConnection) destURL.openConnection(Proxy.NO_PROXY);
            } else {
                connection = (HttpURLConnection) destURL.openConnection();
            }

            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            applyRequestMethod(requestMethod);
            setHeaders(contentType);

            // The body is written only when it is non-empty. An empty array sends no output and
            // leaves doOutput off.
            if (requestBody != null && requestBody.length > 0) {
                connection.setDoOutput(true);
                OutputStream stream = connection.getOutputStream();
                stream.write(requestBody);
                stream.flush();
                stream.close();
            }
            connection.connect();

            InputStream ins = null;
            // Errors here are swallowed, so an error status still counts as success. responseCode
            // is kept, and responseBody stays null.
            try {
                responseBody = null;
                responseCode = connection.getResponseCode();                    
                ins = connection.getInputStream();
                responseBody = readStream(ins);
            } catch (Throwable ex) {
            } finally {
                if (ins != null) {
                    ins.close();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ret = false;
        } finally {
            // The connection is dropped and cleared on every path, so each attempt opens a fresh
            // one.
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
        // onResponse runs only when no exception escaped. It runs on the handler thread, not on
        // the caller's thread.
        if (ret) {
            onResponse(responseCode, responseBody);
        }
        return ret;
    }

    private byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while (true) {
            // Reading stops when read returns 0 or -1. An empty stream gives an empty array.
            len = is.read(buf, 0, buf.length);
            if (len > 0) {
                outputStream.write(buf, 0, len);
            } else {
                return outputStream.toByteArray();
            }
        }
    }

    private void setHeaders(int type) {
        String contentType = "";
        switch (type) {
            case 1:
                contentType = "application/json; charset=utf-8";
                break;
            case 2:
                contentType = "application/octet-stream";
                break;
        }
        // Type codes other than 1 and 2 send no Content-Type header.
        if (contentType.length() > 0) {
            connection.addRequestProperty("Content-Type", contentType);
        }
        connection.addRequestProperty("Cookie", "sessionid=" + sessionId);

        try {
            String language = Locale.getDefault().getLanguage();
            // Chinese locales list only the locale and the language. Other locales get English
            // fallbacks, e.g. "fr_FR,fr;q=0.9,en-US;q=0.6,en;q=0.4".
            if (language.equalsIgnoreCase("zh")) {
                connection.addRequestProperty("Accept-Language", Locale.getDefault().toString() + "," + language + ";q=0.9");
            } else {
                connection.addRequestProperty("Accept-Language", Locale.getDefault().toString() + "," + language + ";q=0.9,en-US;q=0.6,en;q=0.4");
            }
        } catch (Throwable e) {
        }
    }

    public synchronized void send(int method, int type, byte[] data) {
        // A call made while a request is in flight is dropped, not queued.
        if (running) {
            return;
        }
        // With 2, at most two attempts are made, each failure waiting timeoutMs (10 s by default).
        // After the second failure, one more delayed message only ends the thread.
        maxRetries = 2;
        setRequestParams(method, type, data);
        running = true;       
        retryCount = 0;
        // Each send gets a new thread, which quits when the request succeeds or the retries run
        // out.
        handlerThread = new HandlerThread("request");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // This branch is reached only after maxRetries failed attempts, and it ends
                // without calling onResponse.
                if (retryCount >= maxRetries) {
                    running = false;
                    retryCount = 0;
                    handlerThread.quit();
                    return false;
                } else if (sendOnce()) {
                    running = false;
                    retryCount = 0;
                    handlerThread.quit();
                    return true;
                } else {
                    handler.sendEmptyMessageDelayed(1, timeoutMs);
                    retryCount++;
                    return false;
                }
            }
        });
        handler.sendEmptyMessage(1);
    }

    public abstract boolean onResponse(int code, byte[] content);
}
