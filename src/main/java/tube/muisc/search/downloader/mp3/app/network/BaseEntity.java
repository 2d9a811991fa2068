package tube.muisc.search.downloader.mp3.app.network;

import java.io.Serializable;

/**
 * 基类
 */
public class BaseEntity<E> implements Serializable {
    private int code;
    private String message;
    private E data;
    private boolean success;
}
