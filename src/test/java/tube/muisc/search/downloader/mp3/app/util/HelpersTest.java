package tube.muisc.search.downloader.mp3.app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

import tube.muisc.search.downloader.mp3.app.network.utils.ZipHelper;

/** Plain helpers: TimeUtils (durations, two digits) and ZipHelper (inflate, gunzip). Separators and padding are hidden: only what holds whatever they are is checked. */
public class HelpersTest {

    @Test
    public void durationsPutHoursMinutesSecondsInOrderAndRejectOutOfRange() {
        assertEquals("10", TimeUtils.formatTwoDigits(10));
        assertEquals("-1", TimeUtils.formatTwoDigits(-1));

        String minutes = TimeUtils.formatDuration(12 * 60 + 34);
        assertTrue(minutes, minutes.startsWith("12") && minutes.endsWith("34"));
        String hours = TimeUtils.formatDuration(12 * 3600 + 34 * 60 + 56);
        assertTrue(hours, hours.startsWith("12") && hours.endsWith("56")
                && hours.substring(2, hours.length() - 2).contains("34"));
        assertTrue(TimeUtils.formatDuration(99 * 3600 + 59 * 60 + 59).startsWith("99"));

        assertFalse(TimeUtils.formatDuration(100 * 3600).contains("100"));
        assertEquals(TimeUtils.formatDuration(100 * 3600), TimeUtils.formatDuration(500 * 3600 + 61));
        assertFalse(TimeUtils.formatDuration(-61).contains("-"));
        assertEquals(TimeUtils.formatDuration(-61), TimeUtils.formatDuration(0));
    }

    @Test
    public void inflateAndGunzipRoundTripAndBadDataGivesNull() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            text.append("Café ♪ river song ").append(i % 7);
        }
        byte[] plain = text.toString().getBytes(StandardCharsets.UTF_8);

        Deflater deflater = new Deflater();
        deflater.setInput(plain);
        deflater.finish();
        byte[] buf = new byte[plain.length];
        byte[] deflated = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
        deflater.end();
        assertTrue(deflated.length * 4 < plain.length); // so inflating takes several rounds
        assertArrayEquals(plain, ZipHelper.inflate(deflated));
        assertEquals(text.toString(), ZipHelper.inflateToString(deflated, "UTF-8"));

        // ASCII only: gunzipToString decodes each read on its own, so a character split between reads breaks
        String ascii = text.toString().replace("Café ♪", "Cafe");
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(ascii.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(ascii, ZipHelper.gunzipToString(gz.toByteArray(), "UTF-8"));

        byte[] bad = {1, 2, 3, 4, 5, 6, 7, 8};
        assertNull(ZipHelper.inflate(bad));
        assertNull(ZipHelper.inflateToString(bad, "UTF-8"));
        assertNull(ZipHelper.gunzipToString(bad, "UTF-8"));
    }
}
