/*
 * Builds the request for the cartoon click endpoint. It adds the click id given at construction to
 * the base class's common parameters, and expects a response that parses as a plain base bean.
 */
package yusi.struct.impl;

import yusi.struct.bean.BaseBean;
import yusi.struct.paging.DataSource;
import yusi.struct.paging.RequestParams;

public class StructClick extends DataSource<BaseBean> {

    public StructClick(long clickId) {
        this.clickId = clickId;
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=tv/cartoon/click";
    }

    private long clickId;

    @Override
    protected RequestParams createParams() {
        RequestParams params = super.createParams();
        // The id is fixed at construction and has no setter, so a different click needs a new
        // instance.
        params.putLong("", clickId);
        return params;
    }
}
