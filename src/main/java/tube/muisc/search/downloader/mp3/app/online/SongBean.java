package tube.muisc.search.downloader.mp3.app.online;

import android.os.Build;
import android.text.TextUtils;

import com.test.example.YTAudioBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tube.muisc.search.downloader.mp3.app.StringFog;

public class SongBean extends BaseBean implements Serializable {
    public static final int TYPE_JAMENDO = 1;
    public static final int TYPE_KG = 2;
    public static final int TYPE_SOUND = 3;
    public static final int TYPE_XM = 4;
    public static final int TYPE_BD = 5;
    public static final int TYPE_YT = 6;
    public static final int TYPE_QQ = 20;
    public int channel;
    public String id;
    public String title;
    public String artistName;
    public String image;
    public String durationstr;
    public String listenUrl;
    public String downloadUrl;
    public String downloadUrl1;
    public String downloadUrl2;
    public String downloadUrl3;
    public List<YTAudioBean> ytlist = new ArrayList<>();
    public String location;
    public String fileName;
    public int realduration;
    public int downloadStats = 0;
    public int progress;
    public boolean isLocal = false;

    @Override
    public int hashCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(downloadUrl);
        } else {
            return downloadUrl.hashCode();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof SongBean) {
            SongBean that = (SongBean) o;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return Objects.equals(downloadUrl, that.downloadUrl);
            } else {
                return !TextUtils.isEmpty(downloadUrl) && downloadUrl.equals(that.downloadUrl);
            }
        } else {
            return false;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getImage() {
        return image;
    }

    public String getDurationstr() {
        return durationstr;
    }

    public String getListenUrl() {
        return listenUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDurationstr(String durationstr) {
        this.durationstr = durationstr;
    }

    public void setListenUrl(String listenUrl) {
        this.listenUrl = listenUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getChannelStr() {
        if (channel == TYPE_SOUND) {
            return StringFog.decode(new byte[]{}, new byte[]{});
        } else if (channel == TYPE_XM) {
            return StringFog.decode(new byte[]{}, new byte[]{});
        } else if (channel == TYPE_BD) {
            return StringFog.decode(new byte[]{}, new byte[]{});
        }
        else if (channel == TYPE_YT) {
            return StringFog.decode(new byte[]{}, new byte[]{});
        } else if (channel == TYPE_JAMENDO) {
            return StringFog.decode(new byte[]{}, new byte[]{});
        } else
            return StringFog.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String toString() {
        return StringFog.decode(new byte[]{}, new byte[]{}) + channel + StringFog.decode(new byte[]{}, new byte[]{}) + id + '\'' +
                StringFog.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringFog.decode(new byte[]{}, new byte[]{}) + artistName + '\'' +
                StringFog.decode(new byte[]{}, new byte[]{}) + image + '\'' +
                StringFog.decode(new byte[]{}, new byte[]{}) + durationstr + '\'' +
                StringFog.decode(new byte[]{}, new byte[]{}) + listenUrl + '\'' +
                StringFog.decode(new byte[]{}, new byte[]{}) + downloadUrl + '\'' +
                StringFog.decode(new byte[]{}, new byte[]{}) + downloadUrl1 + '\'' +
                StringFog.decode(new byte[]{}, new byte[]{}) + downloadUrl2 + '\'' +
                StringFog.decode(new byte[]{}, new byte[]{}) + downloadUrl3 + '\'' +
                StringFog.decode(new byte[]{}, new byte[]{}) + ytlist +
                StringFog.decode(new byte[]{}, new byte[]{}) + location + '\'' +
                StringFog.decode(new byte[]{}, new byte[]{}) + fileName + '\'' +
                StringFog.decode(new byte[]{}, new byte[]{}) + realduration +
                StringFog.decode(new byte[]{}, new byte[]{}) + downloadStats +
                StringFog.decode(new byte[]{}, new byte[]{}) + progress +
                StringFog.decode(new byte[]{}, new byte[]{}) + isLocal +
                '}';
    }
}
