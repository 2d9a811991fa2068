package tube.muisc.search.downloader.mp3.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import free.music.downloader.tube.mp3.download.song.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tube.muisc.search.downloader.mp3.app.aa.Good;
import tube.muisc.search.downloader.mp3.app.online.QualityDialog;
import tube.muisc.search.downloader.mp3.app.save.Constants;

/** Dialogs and screens: Udialog, QualityDialog's choices, SingingActivity and NetworkActivity. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @After
    public void resetConfig() {
        Good.getInstance().config = new Good.Config();
    }

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(SingingActivity.class).setup().get();
    }

    @Test
    public void singingAndNetworkScreensOpenWithTheirLayouts() {
        ViewGroup singing = host().findViewById(android.R.id.content);
        assertTrue(singing.getChildAt(0) instanceof FrameLayout);
        assertEquals(0, ((FrameLayout) singing.getChildAt(0)).getChildCount());
        NetworkActivity network = Robolectric.buildActivity(NetworkActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) network.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(network.getString(R.string.no_network), ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void udialogShowsItsMessageAndOnlyAClosableOneCanBeLeft() {
        AppCompatActivity host = host();
        Udialog closable = new Udialog(host);
        closable.setOptions(false, "", "A new version is out");
        closable.show();
        TextView content = closable.findViewById(R.id.content);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("A new version is out", content.getText().toString());
        assertEquals(View.VISIBLE, closable.findViewById(R.id.cancel).getVisibility());
        assertTrue(shadowOf(closable).isCancelable());
        closable.findViewById(R.id.cancel).performClick();
        assertFalse(closable.isShowing());

        Udialog plain = new Udialog(host);
        plain.setOptions(false, "", "");
        plain.show();
        assertEquals(View.GONE, plain.findViewById(R.id.content).getVisibility());
        plain.findViewById(R.id.ok).performClick();
        assertFalse(plain.isShowing());

        Udialog kept = new Udialog(host);
        kept.setOptions(true, "", "Update now");
        kept.show();
        assertFalse(shadowOf(kept).isCancelable());
        assertEquals(View.GONE, kept.findViewById(R.id.cancel).getVisibility());
        kept.onBackPressed();
        assertTrue(kept.isShowing());
    }

    private static QualityDialog quality(AppCompatActivity host, List<Integer> chosen) {
        QualityDialog dialog = new QualityDialog();
        dialog.setTitle("Morning Light");
        dialog.setOnSelectListener(chosen::add);
        dialog.show(host.getSupportFragmentManager(), "quality");
        host.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void eachQualityIsReportedAndClosesTheDialog() {
        AppCompatActivity host = host();
        int[] rows = {R.id.common1_ll, R.id.common2_ll, R.id.common3_ll};
        for (int i = 0; i < rows.length; i++) {
            List<Integer> chosen = new ArrayList<>();
            QualityDialog dialog = quality(host, chosen);
            assertEquals("Morning Light", ((TextView) dialog.getView().findViewById(R.id.title_tv)).getText().toString());
            dialog.getView().findViewById(rows[i]).performClick();
            host.getSupportFragmentManager().executePendingTransactions();
            assertEquals(List.of(i + 1), chosen);
            assertNull(host.getSupportFragmentManager().findFragmentByTag("quality"));
        }
    }

    @Test
    public void withAdsOnAndMoreThanTwoDownloadsAChoiceAsksForTheRewardedAdFirst() {
        AppCompatActivity host = host();
        Good.getInstance().config.loadad = true;
        List<Integer> chosen = new ArrayList<>();
        QualityDialog first = quality(host, chosen);
        first.getView().findViewById(R.id.common2_ll).performClick();
        assertEquals(List.of(2), chosen);

        // the count's key is a hidden string shared with the saved list: nothing is saved here
        for (int i = 0; i < 3; i++) {
            Constants.incrementDownloadCount();
        }
        chosen.clear();
        QualityDialog later = quality(host, chosen);
        assertEquals(View.VISIBLE, later.getView().findViewById(R.id.adhint_tv).getVisibility());
        later.getView().findViewById(R.id.common2_ll).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(chosen.isEmpty());
        assertSame(later, host.getSupportFragmentManager().findFragmentByTag("quality"));
    }
}
