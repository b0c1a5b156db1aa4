package com.d.a.board;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bravenex.app.common.Assets;
import com.bravenex.app.common.SaveData;
import com.d.a.game.GemMatchGame;
import com.d.a.mode.ScoreCalculator;
import com.d.a.screens.GameScreen;

import java.util.ArrayList;

/** An abstraction of the board's current state with some utility methods.*/
public final class Board {
	final private static Interpolation fallInterpolation = Interpolation.pow2;
	/** Shows user input. Movable to the gem's exact position */
	Image selectorImage, boardImage;
	/** Holds the board image, the gems and the selector */
	public Group boardGroup;
	int shuffleCount;
	/** Whether this board can be interacted */
	public boolean inputEnabled = true;
	/** When set, the next match starts a new combo and clears the selection */
	public boolean comboPending = false;
	public boolean ready = true;
	/** Set once the board starts moving gems after a match or a shuffle */
	public boolean busy;
	/** Score pending to be added once the match is processed */
	public long pendingScore = 0;
	/** Current combo count; grows with each match and restarts at 1 when a new combo starts */
	int combo = 0;
	public boolean enabled = true;
	String message = "";
	/** Run before and after each gem move animation */
	Runnable moveStart, moveEnd;
	/** Whether the game over animation has already started */
	public boolean gameOverShown;
	/** Matches are only processed while this is at most 1 */
	public int movesInProgress;
	/** Hints used in the current level; a new level starts it at 0 */
	public int hintsUsed;
	
	/** Template copied for each gem destroy effect */
	private ParticleEffect particleTemplate;
	/** List of all active particle effects. We'll remove them once they're complete */
	private ArrayList<ParticleEffect> activeEffects;
	
	/** game reference */
	GameScreen game;
	
	/** The gems, indexed by row and column. */
	public Gem[][] gems;

	/** Gem set by the hint, turned into a special gem when it completes a 4 or 5 match */
	Gem hintGem;
	/** Currently selected gem on the board */
	Gem selectedGem;
	private Label comboLabel;
	/** Initialises the entire play field and all elements */
	public Board(ParticleEffect particleTemplate, ArrayList<ParticleEffect> activeEffects, GameScreen game, boolean continueSaved) {
		this.particleTemplate = particleTemplate;
		this.activeEffects = activeEffects;
		this.game = game;
		gameOverShown = false;
		gems = new Gem[8][8];

		boardGroup = new Group();

		// create the board
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				// gemId -1 marks an empty cell; fillBoard replaces every one of these.
				gems[i][j] = new Gem(-1, this);
			}

		}
		
		// fillBoard must run before buildView, which adds every gem in the array to the group.
		fillBoard(continueSaved);

		busy = false;
		buildView();
		comboLabel = new Label("", Assets.uiSkin);
		movesInProgress = 0;
		
		moveStart = new IncrementCounter(this);
		moveEnd = new DecrementCounter(this);
	}

	/** Returns the x coordinate of where a gem should be rendered in a board.*/
	private int getCellX(int row, int column) {
		// Column 3 with 60-wide gems gives x 180. The width comes from the gem at that cell, so
		// all gems are taken to be equally wide.
		return (int) (column * gems[row][column].getWidth());
	}

	/** Returns which kind of gem should be placed based on a saved attribute */
	private static GemKind gemKindFor(int attribute) {
		GemKind kind = GemKind.COMMON; 
		// Only 1 and 2 select special kinds; every other saved value loads as a common gem.
		switch (attribute) {
		case 0:
			kind = GemKind.COMMON;
			break;
		case 1:
			kind = GemKind.POWER_GEM;
			break;
		case 2:
			kind = GemKind.SUPER_GEM;
			break;
		default:
			kind =  GemKind.COMMON;
			break;
		}

		return kind;
	}

	private void swapGems(int row, int column, int row2, int column2) {
		Gem temp = gems[row][column];
		gems[row][column] = gems[row2][column2];
		gems[row2][column2] = temp;
	}

	/** Adds the gem at the given cell to the list, together with the gems its special kind destroys. */
	private void collectMatchGroup(int row, int column, ArrayList<Gem> destination) {
		// we already added this to the list, or an earlier group of this scan took it
		if (destination.contains(gems[row][column]) || gems[row][column].gemId == -1)
			return;

		GemKind type = gems[row][column].getKind();
		destination.add(gems[row][column]);
		

		// Specials chain: a special gem caught by another one's blast expands with its own rule
		// too.
		switch (type) {
		// super gem takes every gem of its type
		case SUPER_GEM:
			for (int x = 0; x < 8; x++)
				for (int y = 0; y < 8; y++)
					if (gems[x][y].gemId == gems[row][column].gemId)
						collectMatchGroup(x, y, destination);

			break;

			// power gem takes its eight neighbours
		case POWER_GEM:
			boolean hasRowBelow = row + 1 < 8;
			boolean hasRowAbove = row - 1 >= 0;
			boolean hasColumnRight = column + 1 < 8;
			boolean hasColumnLeft = column - 1 >= 0;

			if (hasRowBelow) {
				collectMatchGroup(row + 1, column, destination);
				if (hasColumnRight)
					collectMatchGroup(row + 1, column + 1, destination);
				if (hasColumnLeft)
					collectMatchGroup(row + 1, column - 1, destination);
			}
			if (hasRowAbove) {
				collectMatchGroup(row - 1, column, destination);
				if (hasColumnRight)
					collectMatchGroup(row - 1, column + 1, destination);
				if (hasColumnLeft)
					collectMatchGroup(row - 1, column - 1, destination);
			}
			if (hasColumnRight) {
				collectMatchGroup(row, column + 1, destination);
			}
			if (hasColumnLeft) {
				collectMatchGroup(row, column - 1, destination);
			}
			break;

		default:
			break;
		}
	}
	
	/** Called when a match is removed. Plays the match feedback and shows the
	 * points popping up from the destroyed gem, which then fly to the HUD.
	 * Also shows the combo text when the combo is above one.
	 * */
	private void showScorePopup(final ArrayList<Gem> list, final int row, final int column) {
		Color col;
		
		switch (combo) {
		case 1: col = Color.GREEN; break;
		case 2: col = Color.CYAN;  break;
		case 3: col =  Color.YELLOW; break;
		case 4: col = Color.ORANGE;  break;
		default: col = Color.RED;  break;
		}
		
		// Combo 1 gives pitch 1.0 and combo 5 gives 1.2; the cap of 2.0 is reached at combo 21.
		// Combo 0 would give 0.95, still above the 0.5 floor.
		float pitch = 1.0f + 0.05f * (combo - 1);
		if(pitch > 2.0f) { pitch = 2.0f; }
		if(pitch < 0.5f) { pitch = 0.5f; }
		SaveData.playSoundWithPitch(Assets.matchSound, pitch);
		// For example, 150 at combo 3.
		SaveData.vibrate(combo * 50);
		
		final Label lbl = new Label(ScoreCalculator.getMoveScore(list.size(), this.combo,game.getLevelNumber())+"", Assets.uiSkin);
		lbl.setColor(col);
		lbl.toFront();

		Vector2 center = getGemCenter(gems[row][column]);
		lbl.setPosition(center.x, center.y);

		game.backgroundStage.addActor(lbl);
		lbl.addAction(Actions.sequence(Actions.delay(0.1f),
				Actions.moveBy(0, 30, 0.4f, Interpolation.linear),Actions.run(new ApplyMatchResult(this, list)),
				Actions.parallel(Actions.moveTo(game.hud.scoreLabel.getX(),game.hud.scoreLabel.getY(), 0.25f, Interpolation.linear),
						Actions.fadeOut(0.5f)),
						Actions.removeActor()) );
		
		if (combo > 1) {
			String text = "COMBO " + combo;
			// Combo n gets n - 1 exclamation marks, so combo 3 reads "COMBO 3!!".
			for(int i = 1; i < combo; i++) { text += "!"; }
			// The label is reused. Clearing its actions restarts the animation when a new combo
			// shows before the last one faded, and adding it again moves it rather than
			// duplicating it.
			comboLabel.clearActions();
			comboLabel.setText(text);
			comboLabel.setPosition((480 - comboLabel.getPrefWidth()) 
					/ 2, ((480 * GemMatchGame.getAspectRatio()) + comboLabel.getPrefHeight()) 
					/ 2);
			// The shake width is (combo - 2) * 3 units, so combo 4 moves 6 left and then 6 back.
			comboLabel.addAction(sequence(fadeIn(0.1f), moveBy(-(combo - 2) * 3, 0.0f, 0.2f, Interpolation.elastic), moveBy((combo - 2) * 3, 0.0f, 0.2f, Interpolation.elastic), delay(0.5f), fadeOut(0.25f)));
			game.backgroundStage.addActor(comboLabel);
		} 
	}

	/** Fills the board either with random gems without matches or with the
	 *  saved gems of the current mode, and places them on their cells. */
	private void fillBoard(boolean loadData) {
		int sx = 0, sy = 0;

		sy = 480;
		// Rows go top-down. sy starts at 480 and drops 60 before each row, so row 0 sits at y 420
		// and row 7 at y 0, matching getCellY for 60-wide gems.
		for (int i = 0; i < 8; i++) {
			sy -= 60;
			sx = 0;

			for (int j = 0; j < 8; j++) {
				// get a random type if we are not entering a paused game
				if (!loadData) {
					do {
						// Ids run from 1 to 7 inclusive. The gem is rerolled until it completes no
						// run with the gems placed before it. Cells not yet filled still hold id
						// -1, which never equals a new id.
						gems[i][j] = new Gem( MathUtils.random(1, 7), this);
					} while (checkHorizontalMatch(i, j) != MatchType.NOTHING
							|| checkVerticalMatch(i, j) != MatchType.NOTHING);
				} else { // if we're entering a paused game, fill the board with the old
					// gem types

					// first create the cells
					int gemType = 0;
					// Unlisted modes leave gemType 0, which isSameTypeAt never treats as matching.
					switch (game.mode) {
					case TIME_TRIAL:
						gemType = SaveData.timeTrialGems[i][j];
						break;
					case CLASSIC:
						gemType = SaveData.classicGems[i][j];
						break;
					case QUICK:
						gemType = SaveData.quickGems[i][j];
						break;
					case INFINITE:
						gemType = SaveData.infiniteGems[i][j];
						break;
					default:
						break;
					}// end gemtypeswitch
					gems[i][j] = new Gem(gemType, this);

					// We then assign types to special gem kinds (if any)
					GemKind kind = GemKind.COMMON;// assume
					switch (game.mode) {
					case TIME_TRIAL:
						kind = gemKindFor(SaveData.timeTrialGemAttributes[i][j]);
						break;
					case CLASSIC:
						kind = gemKindFor(SaveData.classicGemAttributes[i][j]);
						break;
					case QUICK:
						kind = gemKindFor(SaveData.quickGemAttributes[i][j]);
						break;
					case INFINITE:
						kind = gemKindFor(SaveData.infiniteGemAttributes[i][j]);
						break;
					default:
						break;
					}// end gem kind switch
					gems[i][j].setKind(kind);
				}

				gems[i][j].setX(sx);
				gems[i][j].setY(sy);
				sx = (int) (sx + gems[i][j].getWidth());
			}
		}

		
	}

	private boolean isSameTypeAt(int gemId, int row,
			int column) {
		// Walkers step one cell at a time from inside the board, so -1 is the lowest index that
		// can reach here.
		if (row == -1 || column == -1 || row >= 8 || column >= 8)
			return false;
		if (gems[row] == null)
			return false;
		// Id 0 never matches anything, not even another 0.
		if (gems[row][column].gemId == 0)
			return false;
		return gemId == gems[row][column].gemId;
	}

	/** Returns the y coordinate of where a gem should be rendered in a board. */
	private int getCellY(int row, int column) {
		// Row 0 is the top row: with 60-wide gems, row 0 gives 480 - 60 = 420 and row 7 gives 0.
		return (int) (480.0f - ((row + 1) * gems[row][column].getWidth()));

	}

	/** Searches left and right of this cell for gems of the same type to see
	 * if we have at least a 3-match.
	 * @return A MatchType which specifies the three, four or five-gem match, or NOTHING.
	 */
	private MatchType checkHorizontalMatch(int row, int column)
	{
		int type = gems[row][column].gemId;
		int matchLength = 1;

		// first check left
		int c2 = column;
		while (isSameTypeAt(type, row, c2 - 1)) {
			c2--;
			matchLength++;
		}

		// second  right
		c2 = column;
		while (isSameTypeAt(type, row, c2 + 1)) {
			c2++;
			matchLength++;
		}

		MatchType matched = MatchType.NOTHING;
		// The length includes this cell. Lengths under 3 return NOTHING; a run of 6 or more, which
		// only a fall can leave, counts as 5.
		switch (Math.min(matchLength, 5)) {
		case 3: matched = MatchType.MATCH_3; break;
		case 4: matched = MatchType.MATCH_4; break;
		case 5: matched = MatchType.MATCH_5; break;
		default: break;
		}

		return matched;
	}

	/** Same as {@link #checkHorizontalMatch} but for the vertical axis. */
	private MatchType checkVerticalMatch(int row, int column)
	{
		// "Top" means a lower row index.
		int type = gems[row][column].gemId;
		int matchLength = 1;

		// top
		int r2 = row;
		while (isSameTypeAt(type, r2 - 1, column)) {
			r2--;
			matchLength++;
		}

		// bottom
		r2 = row;
		while (isSameTypeAt(type, r2 + 1, column)) {
			r2++;
			matchLength++;
		}

		MatchType matched = MatchType.NOTHING;
		switch (Math.min(matchLength, 5)) {
		case 3: matched = MatchType.MATCH_3; break;
		case 4: matched = MatchType.MATCH_4; break;
		case 5: matched = MatchType.MATCH_5; break;
		default: break;
		}

		return matched;
	}

	/** Returns the center of the gem in stage coordinates. */
	private Vector2 getGemCenter(Gem gem) {
		Vector2 s = new Vector2();
		// Converts from board group coordinates to stage coordinates, then adds half the gem size
		// to move from the corner to the center.
		s = boardGroup.localToStageCoordinates(s.set(gem.getX(), gem.getY()));
		s.add(gem.getWidth()/2, gem.getHeight()/2);

		return s;
	}

	/** Builds the board group with the board image, the gems and the selector. */
	private void buildView() {
		boardGroup = new Group();
		boardGroup.setWidth(480.0f);
		boardGroup.setHeight(480.0f);
		boardGroup.setPosition(0.0f, 187.0f);

		// Adds the board background image.
		boardImage = new Image(Assets.gemsAtlas.findRegion("board"));
		boardImage.setPosition(0.0f, 0.0f);
		boardGroup.addActor(boardImage);

		// Enable touch listener for selecting the right gem for matching three.
		boardGroup.addListener(new GemTouchListener(this));

		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				boardGroup.addActor(gems[i][j]);
			}
		}

		// Creates the selector (used also for showing hint messages)
		if (selectorImage == null) {
			// deselectGem uses selectorImage, so the image must exist first. This leaves the
			// selector hidden and nothing selected.
			selectorImage = new Image(Assets.gemsAtlas.findRegion("selector"));
			deselectGem();
			boardGroup.addActor(selectorImage);
		}

	}

	/** Shows the current table state as text. */
	private void debugPrint() {
		System.out.println("------------------------");
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				System.out.print("[" + gems[i][j].gemId + "]");
			}
			System.out.println("");
		}
		System.out.println("------------------------");
	}

	/** Resets the position of each gem according to their row and column. */
	public final void resetPositions() {
		int sx = 0, sy = 480;

		for (int i = 0; i < 8; i++) {
			sy -= 60;
			sx = 0;

			for (int j = 0; j < 8; j++) {
				gems[i][j].setX(sx);
				gems[i][j].setY(sy);
				sx = (int) (sx + gems[i][j].getWidth());
			}
		}

	}
	
	/** Updates the particle effects, drops gems into empty cells, refills the
	 * top row and removes the matches once the board is full.
	 * */
	public final void updateBoard(float delta) {
		// update particle effects (if there are any)
		for (int i=0, len = activeEffects.size(); i < len; i++) {
			activeEffects.get(i).update(delta);
		}
		// Removing at i shifts the rest left, so i-- and len-- keep the scan on the next effect
		// and within the shorter list.
		for (int i = 0, len = activeEffects.size(); i < len; i++) {
			if (activeEffects.get(i).isComplete()) {
				activeEffects.remove(i--);
				len--;
			}
		}
		// the board is only processed while at most one gem move runs
		if (movesInProgress > 1)
			return;

		int y, z;

		boolean updated = false;
		do {
			updated = false;
			// Each pass moves one gem down one row and restarts the scan from row 6, since the
			// last row has nothing below it. Passes repeat until nothing can fall, all within this
			// call. The array swap moves the empty placeholder up, so afterwards the empty cells
			// of each column sit at its top.
			out: for (int x = 8 - 2; x >= 0; x--) {
				for (y = 0; y < 8; y++) {
					if (gems[x][y].gemId != -1
							&& gems[x + 1][y].gemId == -1) {
						// move the gem one row down
						Gem t = gems[x][y];
						gems[x][y].resetIfIdle();
						gems[x][y].addAction(sequence(
								run(moveStart),
								moveTo(getCellX(x + 1, y), getCellY(x + 1, y),
										0.25f, fallInterpolation),
										run(moveEnd)
								));
						gems[x][y] = gems[x + 1][y];
						gems[x + 1][y] = t;
						updated = true;
						break out;
					}// end inner check
				}// end inner for
			}// end outer check
		} while (updated == true);

		// Now that we made room, add some new ones !
		updated = false;
		// At most one new gem is spawned per call. The first empty cell found, scanning rows from
		// the bottom, makes a new gem in the top row of that column. This relies on the fall loop
		// having already pushed every empty cell of a column up to row 0.
		for (y = 8 - 1; y >= 0; y--) {
			for (z = 0; z < 8; z++) {
				if (gems[y][z].gemId != -1)
					continue;
				else {
					gems[0][z] = new Gem( MathUtils.random(1, 7), this);
					// New gems start above the board at y 854 in board coordinates and drop to row
					// 0 in 0.25 s. Unlike falling gems, they do not run moveStart and moveEnd.
					gems[0][z].setPosition(getCellX(0, z), 854.0f);

					gems[0][z].addAction(moveTo(getCellX(0, z),
							getCellY(0, z), 0.25f, fallInterpolation));
					boardGroup.addActor(gems[0][z]);
					updated = true;
				}

				break;
			}// end inner check
			if (updated)
				break;
		}// end outer check

		if (updated == false) { // nothing was added, so the board is full: check for matches
			updated = false;
			ArrayList<Gem> matchList = new ArrayList<Gem>();

			// Matches are only searched once nothing was spawned, so no cell is empty here. Each
			// row is handled at most once per call, but the scan goes on to the other rows.
			// Several groups can therefore be destroyed in one call, each raising combo again and
			// each in a list of its own. Cells an earlier group emptied hold -1 and are skipped.
			for (y = 8 - 1; y >= 0; y--) {
				for (z = 0; z < 8; z++) {
					MatchType horizontal = checkHorizontalMatch(y, z);
					MatchType vertical = checkVerticalMatch(y, z);

					// nothing matched here
					if (horizontal == MatchType.NOTHING
							&& vertical == MatchType.NOTHING) {
						continue;
					} else if (gems[y][z].gemId != -1) {
						matchList = new ArrayList<Gem>();
						// first add the gem itself to the list.
						collectMatchGroup(y, z, matchList);

						int type = gems[y][z].gemId;
						int c2;
						

						if (horizontal != MatchType.NOTHING) {
							switch (horizontal) {
							case MATCH_3: // normal gem
								collectMatchGroup(y, z, matchList);

								// first check left
								c2 = z;
								while ((isSameTypeAt(type, y, c2 - 1))) {
									c2--;
									collectMatchGroup(y, c2, matchList);
								}

								// second check right
								c2 = z;
								while ((isSameTypeAt(type, y, c2 + 1))) {
									c2++;
									collectMatchGroup(y, c2, matchList);
								}

								break;
							case MATCH_4: 
							// In a run of 4 or 5, a gem that is the selected or hint gem is kept
							// and upgraded to a power or super gem instead of being destroyed. The
							// cell at z was already collected above, so it is never upgraded here.
							case MATCH_5: // check left
								c2 = z;
								while ((isSameTypeAt(type, y, c2 - 1))) {
									c2--;
											if (gems[y][c2] == selectedGem
													|| gems[y][c2] == hintGem) {
												if (horizontal == MatchType.MATCH_4)
													gems[y][c2]
															.setKind(GemKind.POWER_GEM);
												else if (horizontal == MatchType.MATCH_5)
													gems[y][c2]
															.setKind(GemKind.SUPER_GEM);
											} else
												collectMatchGroup(y, c2, matchList);
								}

								// check right
								c2 = z;
								while ((isSameTypeAt(type, y, c2 + 1))) {
									c2++;
											if (gems[y][c2] == selectedGem
													|| gems[y][c2] == hintGem) {
												if (horizontal == MatchType.MATCH_4)
													gems[y][c2]
															.setKind(GemKind.POWER_GEM);
												else if (horizontal == MatchType.MATCH_5)
													gems[y][c2]
															.setKind(GemKind.SUPER_GEM);
											} else
												collectMatchGroup(y, c2, matchList);
								}
							default: break;
							}
						}

						// Check for vertical matches
						switch (vertical) {
						case MATCH_3: // normal gem
							collectMatchGroup(y, z, matchList);

							// first check top
							c2 = y;
							while (isSameTypeAt(type, c2 - 1, z)) {
								c2--;
								collectMatchGroup(c2, z, matchList);
							}

							// second  bottom
							c2 = y;
							while (isSameTypeAt(type, c2 + 1, z)) {
								c2++;
								collectMatchGroup(c2, z, matchList);
							}
							break;
						case MATCH_4:
						// Same rule as the horizontal case: the selected or hint gem in a vertical
						// run of 4 or 5 is upgraded and kept.
						case MATCH_5: // check up
							c2 = y;
							while ((isSameTypeAt(type, c2 - 1, z))){
								c2--;
									if (gems[c2][z] == selectedGem
											|| gems[c2][z] == hintGem) {
										if (vertical == MatchType.MATCH_4)
											gems[c2][z]
													.setKind(GemKind.POWER_GEM);
										else if (vertical == MatchType.MATCH_5)
											gems[c2][z]
													.setKind(GemKind.SUPER_GEM);
									} else
										collectMatchGroup(c2, z, matchList);
							}
							// check bottom
							c2 = y;
							while ((isSameTypeAt(type, c2 + 1, z))) {
								c2++;
									if (gems[c2][z] == selectedGem
											|| gems[c2][z] == hintGem) {
										if (vertical == MatchType.MATCH_4)
											gems[c2][z]
													.setKind(GemKind.POWER_GEM);
										else if (vertical == MatchType.MATCH_5)
											gems[c2][z]
													.setKind(GemKind.SUPER_GEM);
									} else
										collectMatchGroup(c2, z, matchList);
							}

						default: break;
						}// end switch row

						pendingScore = 0;
						busy = true;

						// update combo
						if (comboPending == false) combo++; else {combo = 1; comboPending = false; deselectGem(); hintGem = null;}

						// apply list (destroy all gems at once)
						int gemCount = matchList.size();
						for (int i = 0; i < gemCount; i++) {
							Gem gem = matchList.get(i);
							// gemId -1 marks the cell empty at once, so the next call lets gems
							// above fall into it. The actor only fades out and leaves its parent
							// after 0.25 s, and it stays in the array as the empty placeholder.
							gem.gemId = -1;
							ParticleEffect effect = new ParticleEffect(particleTemplate);
							Vector2 center = getGemCenter(gem);
							effect.setPosition(center.x, center.y);
							effect.start();
							activeEffects.add(effect);
							gem.addAction(sequence (
									touchable(Touchable.disabled),
									fadeOut(0.25f, Interpolation.linear),
									removeActor()
									));
						}// end for

						showScorePopup(matchList, y, z);
						// showScorePopup queues ApplyMatchResult behind 0.5 s of label actions
						// (0.1 s delay plus 0.4 s rise), so it does not run before this
						// assignment.
						pendingScore = ScoreCalculator.getMoveScore(matchList.size(), combo, game.getLevelNumber());

						switch (game.mode) {
						case CLASSIC:
								updated = true;
							break;
						case TIME_TRIAL:
							// The time bonus grows with group size and combo. 3 gems at combo 1 on
							// level 1 give 1; 5 gems at combo 3 on level 2 give (3 + 2) * 2 = 10.
							int offset = (matchList.size() - 2) + (combo -1); 
							game.timeLeft += offset * game.getLevelNumber();
								updated = true;
							break;
						case QUICK:
								updated = true;
							break;
						case INFINITE:
								updated = true;
							break;
						default:
								updated = true;
							break;

						}// end mode switch
					}// end else if

					// only the first matching cell of a row is handled
					break;
				}// end inner for
			}// end outer for

			// Input is given back only when the board is full and holds no match.
			if (updated == false) {  // no match found, accept input again
				inputEnabled = true;
			} 
		}// end real change if
	}


	/**
	 * Selects a gem and moves the selector onto it.
	 */
	protected final void selectGem(Gem gem) {
		selectedGem = gem;
		selectorImage.addAction(sequence(
					moveTo(gem.getX(), gem.getY()),
						visible(true), fadeIn(0.25f)
						));
	}

	/** Swaps two gems in the game board */
	public final void swapGems(Gem a, Gem b) {
		// Both gems must be on the board, because getRow and getColumn return -1 otherwise, which
		// is out of range for the array.
		swapGems(
				getRow(a),
				getColumn(a),
				getRow(b), 
				getColumn(b));
		
	}

	/** Unselect the gem and hide the selector. */
	protected final void deselectGem() {
		selectorImage.addAction(sequence(
				fadeOut(0.25f), hide()
				));
		selectedGem = null;
	}

	/** Sets the hint gem.
	 * @param g gem which becomes a special gem if it completes a 4 or 5 match.
	* */
	protected final void setHintGem(Gem g){
		hintGem = g;
	}

	/**
	 * Only the horizontal run is checked; verticalMatchAt covers the other axis.
	 */
	final MatchType horizontalMatchAt(Gem gem) {
		return checkHorizontalMatch(getRow(gem), getColumn(gem));
	}
	
	/** Tries every swap of neighbouring gems and undoes it again.
	 * @return true only if there is a possible match*/
	public final boolean hasPossibleMove() {
		boolean found = false;
		// Trying only the lower and right neighbour covers every adjacent pair once. Each trial
		// swap is undone before returning, so the board is left as it was.
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				if (i < 7) {
					swapGems(i, j, i + 1, j);
					if (checkHorizontalMatch(i, j) != MatchType.NOTHING
							|| checkVerticalMatch(i, j) != MatchType.NOTHING
							|| checkHorizontalMatch(i + 1, j) != MatchType.NOTHING
							|| checkVerticalMatch(i + 1, j) != MatchType.NOTHING)
						found = true;
					swapGems(i, j, i + 1, j);

					if (found) return true;
				}

				if (j < 7) {
					swapGems(i, j, i, j + 1);
					if (checkHorizontalMatch(i, j) != MatchType.NOTHING
							|| checkVerticalMatch(i, j) != MatchType.NOTHING
							|| checkHorizontalMatch(i, j + 1) != MatchType.NOTHING
							|| checkVerticalMatch(i, j + 1) != MatchType.NOTHING)
						found = true;
					swapGems(i, j, i, j + 1);

					if (found) return true;
				}
			}
		}
		return false;
	}

	final MatchType verticalMatchAt(Gem gem) {
		return checkVerticalMatch(getRow(gem), getColumn(gem));
	}

	/** Looks for the first possible move like {@link #hasPossibleMove()} and
	 * makes the gem of that move blink. */
	public final void highlightPossibleMoves() {
		boolean found = false;
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				if (i < 7) {
					swapGems(i, j, i + 1, j);
						if (checkHorizontalMatch(i, j) != MatchType.NOTHING
								|| checkVerticalMatch(i, j) != MatchType.NOTHING
								|| checkHorizontalMatch(i + 1, j) != MatchType.NOTHING
								|| checkVerticalMatch(i + 1, j) != MatchType.NOTHING)
						{
							// The action is added while the pair is still swapped, so the gem that
							// blinks is the one in the lower cell once the swap is undone. Three
							// black-white cycles of 0.4 s last 1.2 s.
							gems[i][j].addAction(repeat(3, sequence(
									color(Color.BLACK, 0.2f),
									color(Color.WHITE, 0.2f)
									)));
							found = true;
						}
					swapGems(i, j, i + 1, j);

					if (found) return;
				}

				if (j < 7) {

					swapGems(i, j, i, j + 1);
						if (checkHorizontalMatch(i, j) != MatchType.NOTHING
								|| checkVerticalMatch(i, j) != MatchType.NOTHING
								|| checkHorizontalMatch(i, j + 1) != MatchType.NOTHING
								|| checkVerticalMatch(i, j + 1) != MatchType.NOTHING)
						{
							// Here too the pair is swapped, so the blinking gem is the one in the
							// right-hand cell once the swap is undone.
							gems[i][j].addAction(repeat(3, sequence(
									color(Color.BLACK, 0.2f),
									color(Color.WHITE, 0.2f)
									)));
							found = true;
						}
					swapGems(i, j, i, j + 1);

					if (found) return;
				}
			}
		}
	}

	/** Get the row number of a gem in the board */
	public final int getRow (Gem gem) {
		// Scans all 64 cells and returns -1 when the gem is not on the board.
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				if (gems[i][j] == gem)
					return i;
		return -1;
	}
	
	/** Plays the game over animation once the gems have no more pending actions */
	public final void checkGameOver() {
		if (gameOverShown) return;
		int actionCount = 0;
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				// The endless tint loops of power and super gems are no motion and don't count.
				for (Action action : gems[i][j].getActions())
					if (!(action instanceof RepeatAction) || ((RepeatAction) action).getCount() != RepeatAction.FOREVER)
						actionCount++;
			}
		}
		System.out.println(actionCount);

		// Waits until at most one action, tint loops aside, is left across all 64 gems together.
		if (actionCount > 1) return;

		// Snapping to the grid first makes each gem's shake start from its cell rather than from a
		// point partway through a fall.
		resetPositions();
		gameOverShown = true;
		selectorImage.setVisible(false);
		inputEnabled = false;

		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				Gem gem = gems[i][j];
				Vector2 center = new Vector2(0, 0);
				// The stage position must be read before the gem is reparented, while its local
				// origin still maps through the board group.
				gem.localToStageCoordinates(center);
				
				gem.board.game.backgroundStage.addActor(gem);
				gem.setPosition(center.x, center.y);
				gem.resetIfIdle();
				// pick a random position right or left
				int rPos = MathUtils.random(-30, 30);
				// Each shake cycle nets (-1, -3), so three cycles leave the gem off by (-3, -9).
				// The moveTo targets use getX and getY read now, from the position set above. A
				// random delay of up to 0.25 s staggers the gems.
				gem.addAction(delay(MathUtils.random(0.25f), sequence(
						repeat(3, sequence(
								moveBy(5, 0, 0.05f),
								moveBy(-6, 0, 0.05f),
								moveBy(0, 3, 0.05f),
								moveBy(0, -6, 0.05f)
								)),
								moveTo(gem.getX() + rPos, gem.getY() + 60, 0.4f, Interpolation.sineIn),
								moveTo(gem.getX() + (rPos * 2), -gem.getHeight() - gem.getY(), 2f, Interpolation.bounceOut)
								)));
			}
		}
		Label label = new Label("", Assets.uiSkin);
		label.setText(Assets.store.get("GAME_OVER"));
		// The label has no width: it stays on one line, as a zero wrap width did in the old API.
		label.setWrap(false);
		label.clearActions();
		
		label.setPosition((480 - label.getPrefWidth()) 
				/ 2, ((480 * GemMatchGame.getAspectRatio()) + 
								label.getPrefHeight()) 
					/ 2);
		// The game over text fades in over 1 s, and SetPreFailedState runs 2 s after that.
		label.addAction(sequence(fadeIn(1.0f), delay(2.0f), run(
				new SetPreFailedState(this)
				)));
		game.backgroundStage.addActor(label);
	}
	
	/** Get the column number of a gem in the board */
	public final int getColumn(Gem gem) {
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				if (gems[i][j] == gem)
					return j;
		return -1;
	}
	
	/** Rebuilds the board using randomization of the current gem types.
	 * This should be done until there is at least a possible move available for the player!*/
	public final void shuffleBoard() {
		// shuffle only if the board is full
		if (hasEmptyCells()) return;
		
		selectorImage.setVisible(false);
		inputEnabled = false;
		deselectGem();
		hintGem = null;

		debugPrint();

		shuffleCount = 0;
		resetPositions();
		busy = true;
		// Each pass swaps every cell with a random one, possibly itself, and animates both gems
		// over 1 s. Passes repeat until hasPossibleMove finds a move. The result is not checked
		// for runs that are already complete.
		do {
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 8; j++) {
					int ii = MathUtils.random(0, 7);
					int jj = MathUtils.random(0, 7);
					Gem t = gems[i][j];
					float sx = getCellX(i, j), sy = getCellY(i, j);
					float tx = getCellX(ii, jj), ty = getCellY(ii, jj);

					gems[i][j].addAction(sequence(
							run(moveStart),
							moveTo(tx, ty, 1, Interpolation.sine),
							run(moveEnd)
							));
					gems[ii][jj].addAction(sequence(
							run(moveStart),
							moveTo(sx, sy, 1, Interpolation.sine),
							run(moveEnd))
							);
									    
					gems[i][j] = gems[ii][jj];
					gems[ii][jj] = t;
				}
			}
		} while (hasPossibleMove() == false);

		debugPrint();
		Label label = new Label("", Assets.uiSkin);
		// Only TIME_TRIAL sets a text; in other modes an empty label is still faded in and
		// removed.
		switch (game.mode) {
		case TIME_TRIAL:
			label.setText(Assets.store.get("NO_MORE_MOVES_MIXING"));
			break;
		default:
			break;
		}
		// The label has no width: it stays on one line, as a zero wrap width did in the old API.
		label.setWrap(false);
		label.clearActions();
		
		label.setPosition((480 - label.getPrefWidth()) 
				/ 2, ((480 * GemMatchGame.getAspectRatio()) + 
								label.getPrefHeight()) 
					/ 2);
		label.addAction(sequence(fadeIn(1.0f), delay(2.0f), removeActor()));
		game.backgroundStage.addActor(label);
	}

	/** Checks if the board is full or not. returns true if not */
	public final boolean hasEmptyCells() {
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				if (gems[i][j].gemId == -1) return true;
			}
		}
		return false;
	}

}// end class
