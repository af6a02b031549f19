package com.draderel.androidvpos.utils.httputil;

/**
 * Reply of the goods and consume calls: a JsonMessage, with the page count for paged lists.
 */
public class ConsumJsonMessage<T> extends JsonMessage<T> {
}
