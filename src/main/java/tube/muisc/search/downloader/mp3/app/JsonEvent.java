/*
 * Declares a type that adds no fields or methods to BaseBean.
 */
package tube.muisc.search.downloader.mp3.app;

import tube.muisc.search.downloader.mp3.app.online.BaseBean;

public class JsonEvent extends BaseBean {

}
