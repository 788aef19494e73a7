/*
 * Server endpoint addresses and local directory names for the app. Each endpoint constant is
 * BASE_URL followed by a urlparam query naming a server route, so changing BASE_URL moves every
 * endpoint together. Two endpoints end with an open query parameter and expect the caller to
 * append a value. The directory getters return fixed relative names that callers place under their
 * own base directories.
 */
package yusi.util;

public class ServerUrls {

    private static final String TEST_BASE_URL = "http://staging.example/";

    private static final String BASE_URL = "http://www.media-portal.example/";

    /**
     * Points to the same host as BASE_URL.
     */
    private static final String FALLBACK_BASE_URL = BASE_URL;

    public static final String CARTOON_INDEX_URL = BASE_URL
            + "?urlparam=tv/cartoon/index";

    public static final String TV_SELECTED_URL = BASE_URL
            + "?urlparam=together/tv/tvselected20141230";

    public static final String MV_TYPE_AND_LIST_URL = BASE_URL
            + "?urlparam=tv/mv/typeandlist";

    public static final String CARTOON_WORD_LIST_URL = BASE_URL
            + "?urlparam=tv/cartoon/getwordlist";

    public static final String CARTOON_SEARCH_URL = BASE_URL
            + "?urlparam=tv/cartoon/search";

    public static final String CARTOON_NUM_LIST_URL = BASE_URL
            + "?urlparam=tv/cartoon/getnumlist";

    public static final String CARTOON_PLAY_URL = BASE_URL
            + "?urlparam=tv/cartoon/play";

    public static final String CARTOON_DETAIL_URL = BASE_URL
            + "?urlparam=tv/cartoon/detail";

    public static final String CARTOON_KEYS_URL = BASE_URL
            + "?urlparam=tv/cartoon/keys";

    public static final String MV_VIDEO_URL = BASE_URL
            + "?urlparam=tv/mv/video";

    public static final String TOGETHER_LISTS_URL = BASE_URL
            + "?urlparam=together/tv/lists20141230";

    public static final String MV_TYPE_LIST_URL = BASE_URL
            + "?urlparam=tv/mv/typelist";

    public static final String SRC_ID_URL = BASE_URL
            + "?urlparam=together/tv/getsrcid";

    public static final String TOGETHER_VIDEO_URL = BASE_URL
            + "?urlparam=together/tv/video1";

    public static final String PIC_URL = BASE_URL
            + "?urlparam=together/res/pic";

    public static final String ALBUM_LISTS_URL = BASE_URL
            + "?urlparam=together/album/lists";

    public static final String APPS_URL = BASE_URL
            + "?urlparam=together/res/apps";

    public static final String HIT_LIST_URL = BASE_URL
            + "?urlparam=together/tv/getlistbyhit20141230";

    public static final String CARTOON_LISTS_URL = BASE_URL
            + "?urlparam=tv/cartoon/lists";

    public static final String ABOUT_US_URL = BASE_URL
            + "?urlparam=tv/cartoon/aboutus";

    public static final String CARTOON_CLICK_URL = BASE_URL
            + "?urlparam=tv/cartoon/click";

    /**
     * Ends with "info=", so the caller appends the info value directly to this string.
     */
    public static final String PLAY_INFO_URL = BASE_URL
            + "?urlparam=tv/index/play&info=";

    /**
     * Ends with "ver=", so the caller appends a version value before the request is made.
     */
    public static final String FEEDBACK_URL = BASE_URL
            + "?urlparam=tv/back/feedback&ver=";

    public static final String CHECK_INFO_URL = BASE_URL
            + "?urlparam=tv/more/checkinfo";

    public static final String UPGRADE_URL = BASE_URL
            + "?urlparam=tv/index/upgrade";

    public static final String MORE_INDEX_URL = BASE_URL
            + "?urlparam=tv/more/index";

    /**
     * Builds a Youku playlist request by inserting the video ID into a fixed path; the ID is
     * concatenated without encoding, so it must already be safe to use as a path segment.
     */
    public static String getYoukuPlayListUrl(String videoId) {
        return "http://v.youku.com/player/getPlayList/VideoIDS/" + videoId
                + "/Pf/4/ctype/12/ev/1";
    }

    public static String getImageCacheDir() {
        return "ImageCache";
    }

    public static String getVideoCacheDir() {
        return "VideoCache";
    }

    public static String getTempDir() {
        return "Temp";
    }

    public static String getAppDataDir() {
        // Unlike the other directory names, this one ends with a slash and has two path segments.
        return "Nicetv/coc/";
    }
}
