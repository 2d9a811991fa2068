package tube.muisc.search.downloader.mp3.app.online.retrofit;

import java.io.Serializable;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.online.BaseBean;

public class QKeyRequest extends BaseBean implements Serializable {

    public Comm comm;

    public Req req;

    public QKeyRequest() {
        comm = new Comm();
        req = new Req();
    }

    /**
     * 产生100亿以内的随机数，作为guid
     *
     * @return 随机数
     */
    private static String genGuid() {
        long currentTimeMillis = System.currentTimeMillis();
        return String.valueOf(Math.abs((long) ((Math.round(Math.random() * 2.147483647E9d) * currentTimeMillis) % 1E10)));
    }

    private static String sGuid = genGuid();

    /**
     * @return 全局共用的guid
     */
    public static String getsGuid() {
        return sGuid;
    }


    public static class Comm extends BaseBean {

        public int g_tk;

        public int uin;

        public int notice;

        public int needNewCode;

        public String format;

        public String platform;

        public String inCharset;

        public String outCharset;

        public Comm() {
            g_tk = 5381;
            format = StringFog.decode(new byte[]{}, new byte[]{});
            platform = StringFog.decode(new byte[]{}, new byte[]{});
            needNewCode = 1;
            uin = 0;
            inCharset = StringFog.decode(new byte[]{}, new byte[]{});
            notice = 0;
            outCharset = StringFog.decode(new byte[]{}, new byte[]{});
        }
    }

    public static class Req extends BaseBean {

        public String module;
        public String method;
        public Param param;

        public Req() {
            module = StringFog.decode(new byte[]{}, new byte[]{});
            method = StringFog.decode(new byte[]{}, new byte[]{});
            param = new Param();
        }
    }

    public static class Param extends BaseBean {

        public String guid;

        public String userip;

        public int calltype;

        public Param() {
            guid = sGuid;
            userip = "";
            calltype = 0;
        }
    }
}
