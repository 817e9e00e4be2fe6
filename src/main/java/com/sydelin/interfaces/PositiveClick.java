/*
 * No-argument action callback; the flag mappers here hand one to a two-button alert as its
 * positive action.
 */
package com.sydelin.interfaces;

public interface PositiveClick {
    public void onClick();
}
