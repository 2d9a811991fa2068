package tube.muisc.search.downloader.mp3.app;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringFog {
    private static final StringFogImpl fogImpl = new StringFogImpl();

    public static String decode(byte[] data, byte[] key) {
        return fogImpl.decrypt(data, key);
    }

}
