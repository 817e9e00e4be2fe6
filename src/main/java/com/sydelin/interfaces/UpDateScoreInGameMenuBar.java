package com.sydelin.interfaces;

/**
 * Updates the user's score and the maximum score shown in the game menu bar.
 */
public interface UpDateScoreInGameMenuBar
{
    void scoreUpdate(long userScore,long maxScore);
}
