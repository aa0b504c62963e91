package com.lormerel.es;

/**
 * The event's state, one for the whole server: STOP (no event), WAITING (joining open), COOLDOWN
 * (the countdown of startgame) and GAME.
 */
public enum GameState {
	STOP, WAITING, COOLDOWN, GAME;

	private static GameState state;

	public static void setState(GameState newState) {
		state = newState;
	}

	public static boolean isState(GameState checked) {
		return state == checked;
	}
}
