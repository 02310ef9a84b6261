/*
 * Caps a LinkedList through add: when the size already reaches maxSize, the head is removed first.
 * With maxSize 3, [a,b,c] plus d becomes [b,c,d].
 */
package com.lanvano.banana.modules.nsr;

import java.util.LinkedList;

class FixSizeLinkedList<T> extends LinkedList<T> {

    private final int maxSize;

    public FixSizeLinkedList(int maxSize) {
        super();
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(T t) {
        if (size() >= maxSize) {
            removeFirst();
        }
        return super.add(t);
    }
}
