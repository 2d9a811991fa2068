package tube.muisc.search.downloader.mp3.app.online;

public class RewardEvent extends BaseBean {
}
