package unnamed;

import com.lzy.okgo.model.Progress;

/** Told of a request's progress while its response is read. */
public interface ResponseCallback<T> {
    void onProgress(Progress progress);
}
