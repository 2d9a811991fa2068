package tube.muisc.search.downloader.mp3.app.bean;

public class MusicInfo {
    private String title;
    private String artist;
    private String album;
    private int duration;
    private String fileUrl;
    private boolean enabled;
    private String id;
    private String fileName;
    public String filePath;

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public String coverUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getArtist() {
        return artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }
}
