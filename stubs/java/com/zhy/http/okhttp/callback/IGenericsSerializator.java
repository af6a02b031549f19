/*
 * Stand-in for zhy okhttputils' IGenericsSerializator: turns a reply body into the type a
 * GenericsCallback declares.
 */
package com.zhy.http.okhttp.callback;

import java.lang.reflect.Type;

public interface IGenericsSerializator {
    <T> T transform(String response, Type type);
}
