package com.dratania.geometry.Interface;

import com.dratania.geometry.GameState;
import com.dratania.geometry.ValidatedAnswer;

/** A checker of one section's answers. */
public interface LevelAnswer {
    ValidatedAnswer isAnswerCorrect(GameState gameState, int maxX);
}
