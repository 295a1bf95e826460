/*
 * Field-less object; only its type signals that the event happened.
 */
package com.torrato.migao.getui;

public class ReceiveMessageEvent {

    public ReceiveMessageEvent() {
    }

}
