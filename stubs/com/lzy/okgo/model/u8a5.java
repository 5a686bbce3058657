// Stand-in for OkGo (com.lzy.okgo): the response of a request, as a type.
package com.lzy.okgo.model;

public class u8a5<T> {
}
