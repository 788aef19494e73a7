/*
 * Holds plain payload classes for EventBus. In this package, ConfirmCallback posts
 * UpdateConfirmEvent and InstallPromptCallback posts InstallEvent.
 */
package yusi.update;

import yusi.struct.paging.DataListener;

public class UpdateEvents {
    public static class EmptyEvent {
    }

    public static class FlagEvent {
        public boolean flag;

        public FlagEvent(boolean flag) {
            this.flag = flag;
        }
    }

    public static class UpdateConfirmEvent {
        /**
         * True when OK was tapped on the update notice, false when it was cancelled.
         */
        public final boolean confirmed;

        public UpdateConfirmEvent(boolean confirmed) {
            this.confirmed = confirmed;
        }
    }

    public static class InstallEvent {
        public String fileName;

        public InstallEvent(String fileName) {
            this.fileName = fileName;
        }
    }

    public static class DownloadEvent {
        public DataListener.DataEvent status;
        public boolean forced;

        public DownloadEvent(DataListener.DataEvent status, boolean forced) {
            this.status = status;
            this.forced = forced;
        }
    }

    public enum DownloadStatus {
        Downloading,
        Finish,
        Fail
    }

    public static class DownloadStateEvent {
        /**
         * Builds a progress update with status Downloading; for example, new
         * DownloadStateEvent(40) gives Downloading with progress 40.
         */
        public DownloadStateEvent(int p) {
            progress = p;
            status = DownloadStatus.Downloading;
        }

        /**
         * Leaves progress at its default of 0, so Finish and Fail events carry no percentage.
         */
        public DownloadStateEvent(DownloadStatus status) {
            this.status = status;
        }

        public DownloadStatus status;
        public int progress;
    }
}
