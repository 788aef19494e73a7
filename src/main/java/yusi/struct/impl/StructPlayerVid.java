/*
 * Asks the server for the source video id and type that match a local video id. The id must be set
 * with setVidId before the request is built.
 */
package yusi.struct.impl;

import yusi.struct.bean.JavaBean;
import yusi.struct.paging.DataSource;
import yusi.struct.paging.RequestParams;

public class StructPlayerVid extends DataSource<StructPlayerVid.StructBean> {

    public static class StructBean implements JavaBean {
        public String src_vid;
        public String type;
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=together/tv/getsrcid";
    }

    private long vidId;

    /**
     * If this is never called, vidId keeps Java's default of 0, and 0 is what gets sent.
     */
    public void setVidId(long vidId) {
        this.vidId = vidId;
    }

    @Override
    protected RequestParams createParams() {
        // The base parameters are kept, and the video id is added to them.
        RequestParams params = super.createParams();
        params.putLong("", vidId);
        return params;
    }
}
