package tube.muisc.search.downloader.mp3.app.network.utils;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

public class ZipHelper {

    /*
     * 使用java.util.zip.Inflater对deflate压缩数据进行解压缩，
     * 数据格式错误时返回null
     */
    public static byte[] inflate(byte[] data) {

        Inflater inflater = new Inflater();
        int len = data.length;
        inflater.setInput(data, 0, len);
        List<Byte> byteArrayList = new ArrayList<>();
        while (!inflater.needsInput()) {
            byte[] buf = new byte[len];
            int realLength;
            try {
                realLength = inflater.inflate(buf);
                for (int i = 0; i < realLength; i++) {
                    byteArrayList.add(buf[i]);
                }
            } catch (DataFormatException e) {
                e.printStackTrace();
                inflater.end();
                return null;
            }
        }
        byte[] resByte = new byte[byteArrayList.size()];
        for (int i = 0; i < resByte.length; i++) {
            resByte[i] = byteArrayList.get(i);
        }
        inflater.end();
        return resByte;
    }

    /*
     * gzip解压并返回string  这里使用字节数组输入流接收字节数据，而不是把字节数据写入文件。
     * 读取出错时返回null
     */
    public static String gunzipToString(byte[] data, String characterEncoding) {

        // 获取data的长度
        int len = data.length;

        // 申明 ByteArrayInputStream, InputStream 和 StringBuilder
        ByteArrayInputStream bis = null;
        InputStream is = null;
        StringBuilder resultString = null;
        try {
            // 实例化 ByteArrayInputStream, GZIPInputStream 和 StringBuilder
            bis = new ByteArrayInputStream(data);
            is = new GZIPInputStream(bis, len);
            resultString = new StringBuilder();
            byte[] buff = new byte[len];
            int read;
            while ((read = is.read(buff)) != -1) {
                resultString.append(new String(buff, 0, read, characterEncoding));
            }
            return resultString.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(bis);
        }
        return null;
    }

    /**
     * 关闭流对象
     * @param closeable 要关闭的对象，可为null
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    /**
     * deflate数据解压后按指定编码转为字符串
     * @param data 压缩数据
     * @return 解压后的字符串，失败时为null
     */
    public static String inflateToString(byte[] data,String characterEncoding) {
        byte[] bytes = inflate(data);
        if (bytes == null) {
            return null;
        }
        String stringfied = null;
        try {
            stringfied = new String(bytes, 0, bytes.length, characterEncoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stringfied;
    }

}
