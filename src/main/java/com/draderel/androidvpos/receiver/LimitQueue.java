package com.draderel.androidvpos.receiver;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A queue that keeps at most limit elements: offering to a full queue drops the oldest one.
 */
public class LimitQueue<T> {
    private final int limit;
    private final LinkedList<T> queue = new LinkedList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public synchronized boolean offer(T e) {
        if (queue.size() >= limit) {
            queue.poll();
        }
        return queue.offer(e);
    }

    public synchronized boolean contains(T e) {
        return queue.contains(e);
    }

    public Queue<T> getQueue() {
        return queue;
    }
}
