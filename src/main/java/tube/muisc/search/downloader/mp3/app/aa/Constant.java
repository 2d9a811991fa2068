package tube.muisc.search.downloader.mp3.app.aa;

public class Constant {
    // Set once a download has been completed and saved
    public static boolean initialized;
}
