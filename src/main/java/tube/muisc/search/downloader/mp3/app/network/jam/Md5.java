package tube.muisc.search.downloader.mp3.app.network.jam;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import tube.muisc.search.downloader.mp3.app.StringFog;

public class Md5 {
    static {
        StringFog.decode(new byte[]{}, new byte[]{});
    }

    public static String toMd5Hex(String string) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringFog.decode(new byte[]{-36, -100, -92}, new byte[]{}));
            messageDigest.reset();
            messageDigest.update(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : messageDigest.digest()) {
                stringBuilder.append(Integer.toHexString((b >> 4) & 0x0F));
                stringBuilder.append(Integer.toHexString(b & 0x0F));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
