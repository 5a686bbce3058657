// Stand-in for OkGo (com.lzy.okgo): a cache entry, as a type.
package com.lzy.okgo.cache;

public class CacheEntity<T> {
}
