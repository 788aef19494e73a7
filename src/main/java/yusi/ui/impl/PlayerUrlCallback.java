/*
 * Receives the result of a player URL lookup. A successful lookup with a non-null URL plays that
 * URL in the activity's video view; any other result skips to the next item via playNext.
 */
package yusi.ui.impl;

import yusi.player.PlayerUrlLoader;

class PlayerUrlCallback implements PlayerUrlLoader.PlayerCallback {
    final PlayerActivity activity;

    PlayerUrlCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean success, String result) {
        if (success && result != null) {
            activity.mVideoView.setVideoPath(result);
            activity.mVideoView.start();
        } else {
            activity.playNext();
        }
    }
}
