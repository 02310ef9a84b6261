/*
 * Contract for a view that displays one or more messages.
 */
package com.lanvano.banana.infrastructure.mvp;

public interface IBaseView {

    void showMessages(String... messages);

}
