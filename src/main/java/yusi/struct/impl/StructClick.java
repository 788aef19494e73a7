package yusi.struct.impl;

import yusi.struct.bean.JavaBean;
import yusi.struct.paging.DataSource;
import yusi.struct.paging.RequestParams;

public class StructClick extends DataSource<JavaBean> {

    public StructClick(long clickId) {
        this.clickId = clickId;
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=tv/cartoon/click";
    }

    private long clickId;

    @Override
    protected RequestParams buildParams() {
        RequestParams params = super.buildParams();
        params.putLong("", clickId);
        return params;
    }
}
