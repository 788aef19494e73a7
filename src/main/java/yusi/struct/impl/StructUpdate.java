/*
 * Checks for an app upgrade. It sends the app's package name to the upgrade endpoint and parses
 * the version number, channel, name, description, download path and forced-version value from
 * data.
 */
package yusi.struct.impl;

import yusi.struct.bean.BaseBean;
import yusi.struct.paging.DataSource;
import yusi.struct.paging.RequestParams;

public class StructUpdate extends DataSource<StructUpdate.StructBean> {

    public static class StructBean extends BaseBean {
        public DataBean data;

        public static class DataBean {
            public int version;
            public String ver_channel;
            public String ver_name;
            public String ver_desc;
            public String ver_path;
            public int ver_force_version;
        }
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=tv/index/upgrade";
    }

    @Override
    protected RequestParams createParams() {
        // The package name is added under the key app on top of the base parameters.
        RequestParams params = super.createParams();
        params.put("app", "com.example.funnycartoon");
        return params;
    }
}
