/*
 * Resolves a video id to a playable URL through a chain of asynchronous loads. The detail load
 * yields a play id and the vid load yields a source type; then either a Youku source load followed
 * by a signed load, or a single direct URL load, ends the chain. All five loaders report to
 * onStructResult, which tells them apart by sender identity and starts the next step. Any
 * non-success event reports onResult(false, null).
 */
package yusi.player;

import android.webkit.WebView;

import yusi.struct.impl.StructDetail;
import yusi.struct.impl.StructPlayerVid;
import yusi.struct.impl.StructPlayerYouku;
import yusi.struct.impl.StructSigned;
import yusi.struct.impl.StructUrlDirect;
import yusi.struct.paging.DataListener;

public class PlayerUrlLoader implements DataListener.OnStructResultListener {
    public interface PlayerCallback {
        void onResult(Boolean isSuccess, String playerUrl);
    }

    private PlayerCallback callback;
    private WebView webView;

    public PlayerUrlLoader(PlayerCallback callback) {
        this.callback = callback;
        // Field initializers run before this body, so all five loaders exist when the listener is
        // added.
        this.detail.addListener(this);
        this.playerVid.addListener(this);
        this.playerYouku.addListener(this);
        this.structLoader.addListener(this);
        this.urlDirect.addListener(this);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    private StructDetail detail = new StructDetail();
    private long videoId;

    public StructDetail getDetail() {
        return detail;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
        detail.setId(videoId);
        detail.load();
    }

    private StructPlayerVid playerVid = new StructPlayerVid();
    private long sourceId;

    private StructPlayerYouku playerYouku = new StructPlayerYouku();
    private String srcVid;

    private StructSigned structLoader = new StructSigned();

    private StructUrlDirect urlDirect = new StructUrlDirect();

    @Override
    public void onStructResult(DataListener sender, DataListener.DataEvent evt, String data) {
        if (evt == DataListener.DataEvent.Success) {
            if (sender == detail) {
                // sourceId is kept because the direct URL step and the signed step both need it
                // later.
                sourceId = detail.info.play_id;
                playerVid.setVidId(sourceId);
                playerVid.load();
            } else if (sender == playerVid) {
                StructPlayerVid.StructBean bean = playerVid.getBean();
                // The type check ignores case; any type other than youku takes the direct URL
                // branch.
                if (bean.type.toLowerCase().equals("youku")){
                    srcVid = bean.src_vid;
                    playerYouku.setSource(srcVid);
                    playerYouku.load();
                } else {
                    urlDirect.setVideoId(sourceId);
                    urlDirect.load();
                }

            } else if (sender == playerYouku) {
                // srcVid was stored in the vid step; ip and ep come from the Youku result.
                structLoader.setParams(sourceId, srcVid, playerYouku.getBean().ip, playerYouku.getBean().ep);
                structLoader.load();

            } else if (sender == structLoader) {
                callback.onResult(true, structLoader.result);

            }else if(sender==urlDirect) {
                StructUrlDirect.StructBean bean = urlDirect.getBean();
                // Only the first value of the map, by its iteration order, is passed on.
                callback.onResult(true, bean.values().iterator().next());
            }

        } else {
            callback.onResult(false,null);
        }
    }
}
