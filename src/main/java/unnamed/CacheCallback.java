package unnamed;

import com.lzy.okgo.cache.CacheEntity;

public interface CacheCallback<T> {

    /**
     * 写入缓存
     *
     * @param cacheEntity 缓存数据
     * @param callback    回调
     */
    void writeCache(CacheEntity<T> cacheEntity, ResponseCallback<T> callback);

    /**
     * 获取缓存信息
     */
    CacheEntity<T> getCacheEntity();

    /**
     * @param response 响应
     */
    void onStart(com.lzy.okgo.model.u8a5<T> response);

    /**
     * @param response 响应
     */
    void onFinish(com.lzy.okgo.model.u8a5<T> response);

}
