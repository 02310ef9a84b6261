/*
 * Keeps a process-wide last-in-first-out stack of Scope objects; peek returns null when it is
 * empty, while pop throws.
 */
package com.lanvano.granule.core

import com.lanvano.granule.di.Scope
import java.util.Deque
import java.util.LinkedList

object ScopeContext {
    private val stack: Deque<Scope> = LinkedList()

    fun push(scope: Scope) {
        stack.push(scope)
    }

    fun peek(): Scope? {
        return stack.peek()
    }

    fun pop(): Scope {
        return stack.pop()
    }
}
