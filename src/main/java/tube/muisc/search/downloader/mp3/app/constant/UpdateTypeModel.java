package tube.muisc.search.downloader.mp3.app.constant;

/**
 * Event posted through EventBus when playback changes; path is the album art of the song.
 */
public class UpdateTypeModel {
    public final UpdateType type;
    public final String path;

    public UpdateTypeModel(UpdateType type, String path) {
        this.type = type;
        this.path = path;
    }
}
