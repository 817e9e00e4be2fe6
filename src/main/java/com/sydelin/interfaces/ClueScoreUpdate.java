package com.sydelin.interfaces;

/**
 * Passes an updated score for a clue to the listener.
 */
public interface ClueScoreUpdate
{
    void clueUpdate(long currentScore, long clueId);
}
