/*
 * Loads the picture list for one play id as a refreshable paged list. After each load it also
 * copies the neighbouring ids and the count into public fields. Callers set playId before
 * requesting and read picList, upId, downId and count afterwards.
 */
package yusi.struct.impl;

import java.util.List;

import yusi.struct.bean.JavaBean;
import yusi.struct.paging.RefreshablePagedList;
import yusi.struct.paging.RequestParams;

public class StructRead extends RefreshablePagedList<StructRead.StructBean> {

    public class StructBean implements JavaBean {
        private class DataBean {
            public List<String> pic_list;
            public long up_id;
            public long down_id;
            public int count;
        }

        public DataBean data;
    }

    @Override
    public List<?> loadPage(StructBean bean) {
        return bean.data.pic_list;
    }

    /**
     * All of these default to zero or null until the first successful load, so callers must check
     * for that state before using them.
     */
    public long playId = 0;
    public List<String> picList;
    public long upId = 0;
    public long downId = 0;
    public int count = 0;

    public void setPlayId(long playId) {
        this.playId = playId;
    }

    @Override
    protected RequestParams createParams() {
        // A fresh parameter set is built without the base parameters, so the play id is the only
        // value sent.
        RequestParams params = new RequestParams();
        params.putLong("", this.playId);
        return params;
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=tv/cartoon/play";
    }

    /**
     * These fields are overwritten on every load, not merged, so they describe only the most
     * recent response.
     */
    @Override
    protected void load(boolean refresh, StructBean bean) {
        super.load(refresh, bean);
        this.picList = bean.data.pic_list;
        this.upId = bean.data.up_id;
        this.downId = bean.data.down_id;
        this.count = bean.data.count;
    }

}
