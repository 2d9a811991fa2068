package tube.muisc.search.downloader.mp3.app.constant;

/**
 * Animation settings chosen in SetActivity; -1 when none is chosen.
 */
public class Global {
    private static int animType = -1;
    private static int circleAnim = -1;

    public static void setCurrentAnim(int type) {
        animType = type;
    }

    public static void setCircleAnim(int type) {
        circleAnim = type;
    }

    public static int getAnimType() {
        return animType;
    }
}
