// Stand-in for OkGo (com.lzy.okgo): the progress of a download.
package com.lzy.okgo.model;

public class Progress {

    /** Told of each progress update. */
    public interface u8a5 {
        void call(Progress progress);
    }

    public String tag;
    public String url;
    public String fileName;
    public String filePath;
    public int status;
    public long totalSize;
    public long currentSize;
    public float fraction;

    /** Adds writeSize bytes to the progress and hands the updated progress to the action. */
    public static Progress changeProgress(Progress progress, long writeSize, u8a5 action) {
        progress.currentSize += writeSize;
        progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
        action.call(progress);
        return progress;
    }
}
