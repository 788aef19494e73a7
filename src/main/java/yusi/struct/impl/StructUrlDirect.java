/*
 * Fetches direct video data for one video id. The response object is mapped as flat string keys
 * and values instead of fixed fields. The id must be set before the request is built, or the
 * default of 0 is sent.
 */
package yusi.struct.impl;

import java.util.HashMap;

import yusi.struct.bean.JavaBean;
import yusi.struct.paging.DataSource;
import yusi.struct.paging.RequestParams;

public class StructUrlDirect extends DataSource<StructUrlDirect.StructBean> {

    /**
     * Extending HashMap lets the JSON mapping accept whatever string fields the server returns
     * without declaring them.
     */
    public static class StructBean extends HashMap<String, String> implements JavaBean {
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=tv/mv/video";
    }

    private long videoId;

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    @Override
    protected RequestParams createParams() {
        RequestParams params = super.createParams();
        params.putLong("", videoId);
        return params;
    }

}
