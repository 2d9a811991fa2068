package com.welvarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import com.ironsource.environment.GlobalDataReader;
import com.ironsource.environment.token.TokenDataCollector;
import com.lorsatro.pass.encrypt.EncryptDecrypt;
import com.test.example.ServiceHelper;
import com.welvarix.a.net.ServerConfig;
import com.welvarix.a.util.HexUtils;
import com.welvarix.a.util.IoUtils;
import com.welvarix.a.util.Reflect;
import com.welvarix.a.util.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.StreamingService;
import org.xxtea.XXTEA;

/** SDK parts without Android: EncryptDecrypt, HexUtils, IoUtils, Reflect, ThreadUtils, ServerConfig, TokenDataCollector, ServiceHelper. */
public class SdkPartsTest {

    static String calls = "";

    static class Base {
        private static void record(CharSequence text, int n) {
            calls += text + ":" + n + ";";
        }

        static void fail(String why) {
            throw new IllegalStateException(why);
        }
    }

    static class Child extends Base {
    }

    @Test
    public void decryptReadsWhatXxteaEncryptedWithTheSameKeyOnly() {
        String plain = "http://127.0.0.1:18765/xm/ ♪";
        String data = XXTEA.encryptToBase64String(plain, "s3cret");
        assertEquals(plain, EncryptDecrypt.decrypt(data, "s3cret"));
        assertFalse(plain.equals(EncryptDecrypt.decrypt(data, "other")));
    }

    @Test
    public void hexIsLowercaseTwoCharsPerByte() {
        assertEquals("0aff0080", HexUtils.toHex(new byte[]{0x0A, (byte) 0xFF, 0, (byte) 0x80}));
        assertNull(HexUtils.toHex(null));
    }

    @Test
    public void ioUtilsIgnoreNullAndCloseErrorsAndMakeDirsOnce() throws Exception {
        IoUtils.closeQuietly(null);
        IoUtils.closeZip(null);
        boolean[] closed = {false};
        IoUtils.closeQuietly(() -> {
            closed[0] = true;
            throw new IOException("close failed");
        });
        assertTrue(closed[0]);

        File dir = Files.createTempDirectory("io").toFile();
        File zip = new File(dir, "a.zip");
        new ZipOutputStream(new FileOutputStream(zip)).close();
        ZipFile zipFile = new ZipFile(zip);
        IoUtils.closeZip(zipFile);
        assertThrows(IllegalStateException.class, zipFile::size);
        IoUtils.closeZip(new ZipFile(zip) {
            @Override
            public void close() throws IOException {
                throw new IOException("close failed");
            }
        });

        File nested = new File(dir, "a/b/c");
        assertTrue(IoUtils.makeDirs(nested.getPath()));
        assertTrue(nested.isDirectory());
        assertFalse(IoUtils.makeDirs(nested.getPath()));
    }

    @Test
    public void reflectFindsStaticMethodsByRuntimeTypesUpTheChain() throws Exception {
        calls = "";
        Reflect.invokeStatic(Child.class, "record", "a", 1);
        Reflect.TypedArg<CharSequence> typed = new Reflect.TypedArg<>();
        typed.type = CharSequence.class;
        typed.value = null;
        Reflect.invokeStatic(Base.class, "record", typed, 2);
        assertEquals("a:1;null:2;", calls);

        for (Object[] args : new Object[][]{{"a", 1L}, {"a"}, {1, 1}}) {
            assertThrows(NoSuchMethodException.class, () -> Reflect.invokeStatic(Child.class, "record", args));
        }

        Reflect.invokeStaticByName(Base.class.getName(), "record", "b", 3);
        assertEquals("a:1;null:2;b:3;", calls);
        Reflect.invokeStaticByName("no.such.Clazz", "record", "c", 4);
        Reflect.invokeStaticByName(Base.class.getName(), "missing");
        Reflect.invokeStaticByName(Base.class.getName(), "fail", "boom");
        assertEquals("a:1;null:2;b:3;", calls);
    }

    @Test
    public void sleepEndsEarlyOnInterruptAndClearsTheFlag() {
        long start = System.nanoTime();
        Thread.currentThread().interrupt();
        ThreadUtils.sleep(5000);
        assertTrue(System.nanoTime() - start < 2_000_000_000L);
        assertFalse(Thread.interrupted());
    }

    @Test
    public void regionPicksTheBaseUrls() {
        try {
            ServerConfig.setRegion(2);
            assertEquals("https://bds-sg.byteoversea.com", ServerConfig.getBdsBaseUrl());
            assertEquals("https://sdfp-sg.byteoversea.com", ServerConfig.getSdfpBaseUrl());
            ServerConfig.setRegion(3);
            assertEquals("https://bds-va.byteoversea.com", ServerConfig.getBdsBaseUrl());
            assertEquals("https://sdfp-va.byteoversea.com", ServerConfig.getSdfpBaseUrl());
            ServerConfig.setRegion(1);
            assertEquals("", ServerConfig.getBdsBaseUrl());
            assertEquals("", ServerConfig.getSdfpBaseUrl());
        } finally {
            ServerConfig.setRegion(0xFF);
        }
    }

    @Test
    public void tokenDataGetsTheProcessedMetadataSection() throws Exception {
        GlobalDataReader.set("appKey", "key1");
        GlobalDataReader.set("md", new JSONObject().put("os", "android").put("blank", ""));
        try {
            JSONObject token = new TokenDataCollector().collectTokenData();
            assertEquals("key1", token.getString("appKey"));
            JSONObject md = token.getJSONObject("md");
            assertEquals("android", md.getString("os"));
            assertFalse(md.has("blank"));

            GlobalDataReader.set("md", null);
            assertFalse(new TokenDataCollector().collectTokenData().has("md"));
        } finally {
            GlobalDataReader.set("appKey", null);
            GlobalDataReader.set("md", null);
        }
    }

    @Test
    public void soundCloudCachesFiveMinutesOthersAnHourAndOnlyYouTubeIsNotBeta() {
        assertEquals(5 * 60 * 1000L, ServiceHelper.getCacheExpirationMillis(ServiceList.SoundCloud.getServiceId()));
        assertEquals(60 * 60 * 1000L, ServiceHelper.getCacheExpirationMillis(ServiceList.YouTube.getServiceId()));
        assertFalse(ServiceHelper.isBeta(ServiceList.YouTube));
        assertTrue(ServiceHelper.isBeta(ServiceList.SoundCloud));
        assertTrue(ServiceHelper.isBeta(new StreamingService(7, "youtube")));
    }
}
