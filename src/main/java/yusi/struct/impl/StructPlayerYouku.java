/*
 * Fetches playback data for a source from a URL built by ServerUrls. It skips the generic JSON
 * mapping and parses the response by hand with org.json.
 */
package yusi.struct.impl;

import org.json.JSONArray;
import org.json.JSONObject;

import yusi.struct.bean.JavaBean;
import yusi.struct.paging.DataSource;
import yusi.struct.paging.RequestParams;
import yusi.util.ServerUrls;

public class StructPlayerYouku extends DataSource<StructPlayerYouku.StructBean> {

    public static class StructBean implements JavaBean {
        public long ip;
        public String ep;
        public String vid;
    }

    private String source;

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    protected String getUrl() {
        // source is read when the URL is built, so setSource must be called first.
        return ServerUrls.getYoukuPlayListUrl(source);
    }

    @Override
    protected RequestParams createParams() {
        // No request parameters are sent, so everything the server needs must be in the URL.
        return null;
    }

    @Override
    protected StructBean parseJson(String response) throws Exception {
        return parseBean(response);
    }

    protected StructBean parseBean(String response) throws Exception {
        StructBean bean = new StructBean();
        JSONObject json = new JSONObject(response);
        JSONArray data = json.getJSONArray("data");
        // Only the first element of the data array is used. An empty array makes getJSONObject
        // throw a JSONException, which propagates out of parseJson.
        JSONObject video = data.getJSONObject(0);
        bean.ip = video.getLong("");
        bean.ep = video.getString("");
        // A missing vidEncoded key also throws, so a response is accepted only if all three fields
        // are present.
        bean.vid = video.getString("vidEncoded");
        return bean;
    }
}
