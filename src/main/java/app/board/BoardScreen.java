/*
 * Plays a snakes-and-ladders match on a libGDX scene2d stage, where human players tap the dice and
 * CPU players roll on their own. show() lays out the board and buttons and then calls
 * buildBoard(), which creates each player's base, token and avatar and starts the first turn. A
 * turn runs nextTurn, then rollDice, then moveToken, whose step actions end in TokenMoveEnd; that
 * callback handles finishing, ladders and snakes and calls nextTurn again, so the game loop is a
 * chain of scene2d actions rather than a loop in code. Square positions come from boardX, boardY
 * and cell through the shared temp array filled by computeSquarePosition. The quit and result
 * dialogs are groups built on demand, and a non-null resultGroup stops further turns.
 */
package app.board;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

import app.core.GameMain;

import app.ui.AnimatedActor;
import app.ui.UserTile;
import app.ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import app.engine.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;

import app.assets.GameHost;

import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

public class BoardScreen extends BaseScreen {
	

	/**
	 * Layers of the screen. boardGroup, tokenGroup and buttonGroup are added to the stage in that
	 * order, so tokens draw over the board and buttons draw over tokens; resultGroup and quitGroup
	 * stay null until their dialog opens, and that null check is what keeps each dialog single.
	 */
	Group boardGroup, tokenGroup, buttonGroup, resultGroup, quitGroup;
	private Group backgroundGroup;
	
	/**
	 * Board origin, which is the corner of square 0, and the side of one square; set in show() and
	 * used by computeSquarePosition and TokenMoveEnd.
	 */
	float boardX, boardY, cell;

	public Stage stage;
	public GameHost host;
	/**
	 * currentPlayer indexes tokens, avatars and playerFrames; finishedCount counts tokens that
	 * reached the last square and is also the next finisher's place, 0 for the first.
	 */
	private byte diceValue, currentPlayer, playerCount, finishedCount;
	private UserTile[] tokens;
	private Image[] avatars; // player avatar images
	/**
	 * diceImage shows the resting face; during a roll it is hidden and diceAnim plays at the same
	 * spot.
	 */
	private Image diceImage, endButton;
	/**
	 * Corner bases in index order: 0 bottom-left, 1 top-left, 2 top-right, 3 bottom-right, as
	 * placed in buildBoard.
	 */
	private Image[] playerFrames; 
	private Vector2 dicePos = new Vector2();
	/**
	 * Roll animation rebuilt by each buildBoard over the dice image; being static, it refers to
	 * the most recently built board.
	 */
	public static AnimatedActor diceAnim; 
	TextureRegion[] diceTextures; // frames of the dice roll animation
	/**
	 * Output of computeSquarePosition, x in slot 0 and y in slot 1. Each call overwrites it, so
	 * both values must be read before the next call.
	 */
	float[] temp = new float[2];
	/**
	 * Destinations written by checkLadder and checkSnake on a match and read afterwards through
	 * the static getters; a miss leaves the old value in place.
	 */
	private int ladderTo, snakeTo; 
 	//sameSquareCount how many tokens are on the same square 
	byte sameSquareCount;
	/**
	 * Scratch list reused by collectTokensAt and cleared at the start of each call.
	 */
	ArrayList<UserTile> squareTiles = new ArrayList<UserTile>();
	/**
	 * paused stops act() in render; dialogVisible stops keyDown from opening a second quit dialog.
	 */
	boolean paused, dialogVisible;
	
	
	/**
	 * Creates the layer groups. boardGroup starts non-touchable, and backgroundGroup goes onto the
	 * separate background stage, which render draws before the main stage.
	 */
	public BoardScreen(Stage stage, GameHost host) {
		this.stage = stage;
		this.host = host;
		boardGroup = new Group(); 
		boardGroup.setTouchable(Touchable.disabled);
		stage.addActor(boardGroup);
		tokenGroup=new Group();
		stage.addActor(tokenGroup);
		
		buttonGroup = new Group();
		stage.addActor(buttonGroup);
		
		
		backgroundGroup = new Group();
		GameMain.backgroundStage.addActor(backgroundGroup);
	}

	/**
	 * Package-level static accessors that let TokenMoveEnd, LadderMoveEnd and SnakeMoveEnd read
	 * and update this screen's private state.
	 */
	static int getLadderTarget(BoardScreen board) {
		return board.ladderTo;
	}

	static int getSnakeTarget(BoardScreen board) {
		return board.snakeTo;
	}

	static byte getDiceValue(BoardScreen board) {
		return board.diceValue;
	}

	static byte getCurrentPlayer(BoardScreen board) {
		return board.currentPlayer;
	}

	static byte getFinishedCount(BoardScreen board) {
		return board.finishedCount;
	}

	static void setFinishedCount(BoardScreen board, byte count) {
		board.finishedCount = count;
	}

	static Image getEndButton(BoardScreen board) {
		return board.endButton;
	}

	static Image[] getTokenBases(BoardScreen board) {
		return board.playerFrames;
	}

@Override
	public void show() {
		// Stored as a byte because nextTurn compares currentPlayer against it to wrap around.
		playerCount = (byte) GameMain.playerTotal;
		if(GameMain.game.session!=null)GameMain.game.session.setBannerVisible(false,true);
		boardX = GameMain.worldWidth * 0.025f;
		// The board takes the width minus a 2.5% margin on each side, split into ten cells. For a
		// 720-wide world, boardX is 18 and cell is (720 - 36) / 10 = 68.4.
		cell = (GameMain.worldWidth - boardX * 2) / 10f;
		// Starts at the top of a band 1.05 world widths tall that is centred vertically, drops ten
		// cells, then lifts by one cell and 3% of the height. On a 720 by 1280 world: (1280 - 756)
		// / 2 = 262, and 1280 - 262 - 684 + 68.4 + 38.4 = 440.8.
		boardY =  GameMain.worldHeight - (GameMain.worldHeight - GameMain.worldWidth * 1.05f) / 2f - cell * 10f + cell+GameMain.worldHeight *0.03f;
		
		// Frames d0 to d5 feed diceAnim; the resting faces are loaded separately, by value, as
		// 1.png to 6.png.
		diceTextures = new TextureRegion[6];
		Texture texture;
		for (int i = 0; i < 6; i++) {
			texture = WidgetFactory.loadTexture(GameMain.assetPath + "d" + i + ".png",host);
			diceTextures[i] = new TextureRegion(texture);
		}

		
		WidgetFactory.createImage(backgroundGroup, GameMain.assetPath + "bg.jpg", 0, 0, GameMain.worldWidth, GameMain.worldHeight, 1, 1, true, Touchable.disabled,host);
		endButton = WidgetFactory.createTintedNamedImage(buttonGroup, GameMain.assetPath + "newbtn.png", Color.WHITE,
				GameMain.worldWidth * 0.4f, GameMain.worldHeight * 0.93f, GameMain.worldWidth * 0.16f, GameMain.worldWidth * 0.08f, 1, false,
				Touchable.enabled, host,"end");

		
		
		// The label takes the button's visibility at creation so the two appear together;
		// TokenMoveEnd makes both visible when a player finishes in a game of more than two.
		Container<Label> labelExtra = WidgetFactory.createContainedLabel(buttonGroup, "Finish",
				GameMain.labelFont, Color.WHITE, endButton.getX() + endButton.getWidth() * 0.34f,
				endButton.getY() + endButton.getHeight() * 0.5f, GameMain.worldWidth * 0.05f,
				endButton.isVisible(), Touchable.disabled,false,1,"");
		// The label rides on the button's user object so the touch listener can pulse it together
		// with the button.
		endButton.setUserObject(labelExtra);

		Image backExtra = WidgetFactory.createTintedNamedImage(buttonGroup, GameMain.assetPath + "newbtn.png",
				Color.WHITE, GameMain.worldWidth * 0.86f, GameMain.worldHeight * 0.28f, GameMain.worldWidth * 0.13f, GameMain.worldWidth * 0.08f, 1,
				true, Touchable.enabled, host,"back");
		
		Container<Label> labelback= WidgetFactory.createContainedLabel(buttonGroup, "Back",
				GameMain.labelFont, Color.WHITE, backExtra.getX() + backExtra.getWidth() * 0.30f,
				backExtra.getY() + backExtra.getHeight() * 0.53f, GameMain.worldWidth * 0.05f,
				backExtra.isVisible(), Touchable.disabled,false,1,"");
		backExtra.setUserObject(labelback);

		// Handles the Finish and Back buttons. Only the first pointer counts, nothing responds
		// once the result dialog exists, and because the labels are not touchable, hit returns the
		// named button image.
		buttonGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event ,float x,  float y, int pointer,  int button) {
				if (pointer == 0 && resultGroup==null) {
					Actor hitActor = buttonGroup.hit(x, y, true);
					System.out.println(hitActor + "  touch down of groupextra " + x + "  " + y);

					if (hitActor != null && hitActor.getName() != null) {
						
						
						@SuppressWarnings("unchecked")
						Container<Label> labelExtra = (Container<Label>) hitActor.getUserObject();
						if(!GameMain.soundOff)GameMain.clickSound.play();

						if (labelExtra != null) {
							
							labelExtra.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f),
									Actions.scaleTo(1f, 1f, 0.1f)));
						}

						// The dialog opens only after the 0.2 s press pulse, once the button has
						// sprung back.
						hitActor.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f),
								Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
									@Override
									public void run() {
										
										if ("end".equalsIgnoreCase(hitActor.getName())) {
											showResultDialog();
										} 
										else if ("back".equalsIgnoreCase(hitActor.getName())) {
											// ask before leaving the match
											showQuitDialog();
										}
									}
								})));
					}
				}
				// Returning false leaves the press unhandled, so this listener receives no touchUp
				// or drag for it.
				return false;
			}

			
		});
	
		// Board construction relies on cell, boardX, boardY and diceTextures, all set above.
		buildBoard();
		// The screen comes before the stage in the multiplexer, so keyDown sees keys first; it
		// returns false, so the stage still receives them.
		Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
		// The back key is caught so that keyDown can open the quit dialog instead of the platform
		// handling the key.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}
	
	public void buildBoard() {
		System.out.println(" total muser  mcpu " + GameMain.playerTotal + "  " + GameMain.userCount + "  " + GameMain.cpuCount);
		int index = 0;
		Image image;
		// Sets only the first face shown; rollDice draws a new value before any move.
		diceValue = (byte) (1 + GameMain.random.nextInt(6));
		// The first turn goes to one of the first userCount slots; Random.nextInt needs userCount
		// of at least one.
		currentPlayer = (byte) GameMain.random.nextInt(GameMain.userCount);

		tokens = new UserTile[GameMain.playerTotal];
		avatars = new Image[GameMain.playerTotal];
		playerFrames = new Image[GameMain.playerTotal];
		// each player gets a base, a token and an avatar
		while (index < GameMain.playerTotal) {

			// An index below 2 puts the base on the left, and index 0 or 3 puts it at the bottom.
			playerFrames[index] = WidgetFactory.createImage(boardGroup, GameMain.assetPath + "b" + index + ".png",
					GameMain.worldWidth * (index < 2 ? 0.15f : 0.675f),
					GameMain.worldHeight * (index != 0 && index != 3 ? 0.8925f : 0.16f), GameMain.worldWidth * 0.15f, GameMain.worldWidth * 0.15f,
					1, 1, true, Touchable.disabled,host);

			// Tokens wait in a row below the board, starting 2% of the width from the left and
			// spaced 1.1 cells apart, until their first move.
			tokens[index] = new UserTile(tokenGroup, WidgetFactory.loadTexture(GameMain.assetPath + GameMain.playerIds[index] + ".png",host),
					(byte) index, GameMain.worldWidth * 0.02f + index * (cell * 1.1f), GameMain.worldHeight * 0.29f, cell * 0.8f,
					cell * 0.8f, 1, true, Touchable.disabled);
			// occupied marks a human-controlled token, as reported by isPlayerActive.
			tokens[index].occupied = isPlayerActive((byte) index);
			
			if(tokens[index].occupied) {
				tokens[index].setName("user");
				tokens[index].setTouchable(Touchable.disabled);
				
			}
			// player's avatar image
			avatars[index] = WidgetFactory.createImage(boardGroup, GameMain.assetPath + GameMain.playerIds[index] + ".png",
					GameMain.worldWidth * (index < 2 ? 0.03f : 0.87f),
					GameMain.worldHeight * (index != 0 && index != 3 ? 0.905f : 0.21f)- cell * 0.15f, cell * 0.8f, cell * 0.8f, 1,
					1, true, Touchable.disabled,host);
			index++;
		}
		
		
		
		// Name labels are also stored on each token, where showResultDialog reads them to build
		// the winner text. With two players and one human the names are You and Cpu, placed at the
		// two left corners where bases 0 and 1 sit.
		if ((int) GameMain.playerTotal == 2) {
			String p1, p2;
			p1 = (int) GameMain.userCount == 1 ? "You" : "P1";
			p2 = (int) GameMain.userCount == 1 ? "Cpu" : "P2";
			System.out.println(" total is 2 and index is 0");
			
			WidgetFactory.createLabel(boardGroup, p1, GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.01f,
					GameMain.worldHeight * 0.17f-cell *0.15f, cell, cell, true,Touchable.disabled, false,2);
			tokens[0].label = p1;
			
			WidgetFactory.createLabel(boardGroup, p2, GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.01f,
					GameMain.worldHeight * 0.953f - cell * 0.15f, cell, cell, true,Touchable.disabled, false,2);
			tokens[1].label = p2;
			
		} else if ((int) GameMain.playerTotal == 3) {
			System.out.println(" total is 3 and index is 1");
			String p1, p2, p3;
			if ((int) GameMain.userCount == 1) {
				p2 = "Cpu 1";
				p3 = "Cpu 2";
				p1 = "You";
			} else if ((int) GameMain.userCount == 2) {
				p2 = "P2";
				p1 = "P1";
				p3 = "Cpu";
			} else if ((int) GameMain.userCount == 3) {
				p2 = "P2";
				p1 = "P1";
				p3 = "P3";
			} else {
				p2 = "";
				p1 = "";
				p3 = "";
			}
			WidgetFactory.createLabel(boardGroup, p1, GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.025f,
					GameMain.worldHeight * 0.17f-cell *0.15f, cell, cell, true,Touchable.disabled, false,2);
			tokens[0].label = p1;
			WidgetFactory.createLabel(boardGroup, p2, GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.025f,
					GameMain.worldHeight * 0.953f - cell * 0.15f, cell, cell, true,Touchable.disabled, false,2);
			tokens[1].label = p2;
			WidgetFactory.createLabel(boardGroup, p3, GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.86f,
					GameMain.worldHeight * 0.953f - cell * 0.15f, cell, cell, true,Touchable.disabled, false,2);
			tokens[2].label = p3;
		} else {
			System.out.println(" total is else ");
			// Any total other than 2 or 3 is laid out for four players and writes tokens[3], so
			// the arrays need four entries here.
			String p1, p2, p3, p4;
			if ((int) GameMain.userCount == 1) {
				p2 = "Cpu 1";
				p3 = "Cpu 2";
				p4 = "Cpu 3";
				p1 = "You";
			} else if ((int) GameMain.userCount == 2) {
				p2 = "P2";
				p1 = "P1";
				p3 = "Cpu 1";
				p4 = "Cpu 2";
			} else if ((int) GameMain.userCount == 3) {
				p2 = "P2";
				p1 = "P1";
				p3 = "P3";
				p4 = "Cpu";
			} else if ((int) GameMain.userCount == 4) {
				p2 = "P2";
				p1 = "P1";
				p3 = "P3";
				p4 = "P4";
			} else {
				p2 = "";
				p1 = "";
				p3 = "";
				p4 = "";
			}
			WidgetFactory.createLabel(boardGroup, p1, GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.025f,
					GameMain.worldHeight * 0.17f-cell *0.15f, cell, cell, true,Touchable.disabled, false,2);
			tokens[0].label = p1;
			WidgetFactory.createLabel(boardGroup, p2, GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.025f,
					GameMain.worldHeight * 0.953f - cell * 0.15f, cell, cell, true,Touchable.disabled, false,2);
			tokens[1].label = p2;
			WidgetFactory.createLabel(boardGroup, p3, GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.86f,
					GameMain.worldHeight * 0.953f - cell * 0.15f, cell, cell, true,Touchable.disabled, false,2);
			tokens[2].label = p3;
			WidgetFactory.createLabel(boardGroup, p4, GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.86f,
					GameMain.worldHeight * 0.17f- cell * 0.15f, cell, cell, true,Touchable.disabled, false,2);
			tokens[3].label = p4;

		}

	    // The resting dice is named so the tokenGroup listener can recognise a tap on it; it is
	    // moved onto the current player's base just below.
	    image = WidgetFactory.createImage(tokenGroup, GameMain.assetPath + diceValue + ".png", GameMain.worldWidth * 0.5f -cell,
				GameMain.worldHeight * 0.11f, GameMain.worldWidth * 0.12f, GameMain.worldWidth * 0.12f, 1, 1, true,Touchable.enabled, host);
		image.setName("diceanimation");
		diceImage=image;
		updateDicePosition();
		diceImage.setPosition(dicePos.x, dicePos.y);
		
		// Created at the dice image's place and size, so swapping visibility between the two shows
		// no jump.
		diceAnim = new AnimatedActor(tokenGroup, diceTextures, 0.1f, diceTextures.length, diceImage.getX(),
				diceImage.getY(), diceImage.getWidth(), diceImage.getHeight());

		// The board picture spans ten by ten cells from boardX and boardY; tokenGroup sits above
		// boardGroup, so tokens stay visible on it.
		WidgetFactory.createImage(boardGroup, GameMain.assetPath + "sbg.jpg", boardX, boardY, cell * 10, cell * 10, 1, 1, true,
				Touchable.disabled,host);

		
		
		// false keeps the randomly chosen first player instead of advancing past it.
		nextTurn(false);
		
		
		
		// A tap on the dice starts a human roll. Touch on tokenGroup is switched off first so a
		// second tap cannot start another roll; nextTurn switches it back on only for human turns.
		tokenGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int p, int b) {
				if (p == 0) {
					Actor actor = tokenGroup.hit(x, y, true);
					if (actor != null && actor.getName() != null) {

						if (actor.getName().equals("diceanimation")) {
							System.out.println(" touch on diceanimation ");
							tokenGroup.setTouchable(Touchable.disabled);
							rollDice();
						}

					}

				}
				return false;
			}
		});
	}
	
	public void updateDicePosition() {
	
	  // Puts the dice 1.5% of the world width inside the current player's base, with the width
	  // used for both offsets. For player 2 on 720 by 1280: x = 10.8 + 486 = 496.8 and y = 10.8 +
	  // 1142.4 = 1153.2.
	  dicePos.set(GameMain.worldWidth * 0.015f + GameMain.worldWidth * (currentPlayer < 2 ? 0.15f : 0.675f),
	  GameMain.worldWidth * 0.015f +GameMain.worldHeight * (currentPlayer != 0 && currentPlayer != 3 ? 0.8925f :0.16f));
	}
  
	/**
	 * Resets scale and rotation on every avatar and dims it to half alpha, then makes the given
	 * one fully visible.
	 */
	public void highlightPlayer(Image avatar) {
		int index;
		index = 0;
		// reset all avatars
		while (index < avatars.length) {
			// Clearing first stops any running action that could override the new alpha.
			avatars[index].clearActions();
			avatars[index].setScale(1f);
			avatars[index].setRotation(0);
			avatars[index].addAction(Actions.alpha(0.5f));
			index++;
		}
		// Both alpha actions have zero duration and run in the order added, so the chosen avatar
		// drops to half and ends at full alpha in the same act.
		avatar.addAction(Actions.fadeIn(0f));
	}
	
	public void nextTurn(boolean next) {
		// No turn starts once the result dialog exists.
		if(resultGroup!=null)return;
		if (next)currentPlayer++;
		// Wraps past the last player: with three players, 2 + 1 = 3 becomes 0.
		if (currentPlayer >= playerCount) currentPlayer = (byte) 0;
		// finished players are skipped
		if(tokens[currentPlayer].locked) {
			// The recursion advances to the next player until it finds one whose token is not
			// locked.
			nextTurn(true);return;
		}

		updateDicePosition();
		// Touch stays off while the dice slides, so nobody can roll mid-move.
		tokenGroup.setTouchable(Touchable.disabled);
		// The dice slides to the new player's base over 0.51 s, and the turn begins only when it
		// arrives.
		diceImage.addAction(Actions.sequence(Actions.moveTo(dicePos.x, dicePos.y, 0.51f, Interpolation.smooth),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						diceImage.setVisible(true); 
						diceAnim.setVisible(false);
						// The animation is moved onto the resting dice so the next roll plays in
						// place.
						diceAnim.moveTo(diceImage.getX(), diceImage.getY());
						highlightPlayer(avatars[currentPlayer]);
						if (!isPlayerActive(currentPlayer)) {
							// automatic player turn
							System.out.println("system " + currentPlayer + " turn ");
							rollDice();
						} else if (isPlayerActive(currentPlayer)) {
							// user starts the roll by touching the dice
							System.out.println(" user " + currentPlayer + " turn  waiting for dice touch ");

							tokenGroup.setTouchable(Touchable.enabled);

						}

					}
				})));

	}

	
	
	public void rollDice() {
		System.out.println(" dice diceanimation starts");
		if(!GameMain.soundOff)GameMain.diceSound.play();
		// The hidden dice image still acts, so its delay action times the 0.6 s roll while
		// diceAnim plays.
		diceImage.setVisible(false);
		diceAnim.setVisible(true);
		diceAnim.reset();
		diceImage.addAction(Actions.sequence(Actions.delay(0.60f), 
				Actions.run(new Runnable() {
					@Override
					public void run() {

						// The value is drawn when the animation ends, not at the moment of the
						// tap.
						diceValue = (byte) (1 + GameMain.random.nextInt(6));
						System.out.println("dice diceanimation finished " + diceValue);
						if (diceValue < 1 || diceValue > 6)
							diceValue = (byte) 1;
						System.out.println("dice final " + diceValue);
						// if three 6 continuously then neglect 6 on third time
						int extraSixs = tokens[currentPlayer].slots[0] == 6 && tokens[currentPlayer].slots[1] == 6 ? 6 : 0;
						// slots holds this player's previous two rolls, oldest first; after a 6
						// and a 6, a third 6 is redrawn as a value from 1 to 5.
						if (extraSixs == 6 && diceValue == 6) {
							diceValue = (byte) (1 + GameMain.random.nextInt(5));
						}

						// Shifts the history: slots [6, 6] and a redrawn 4 become [6, 4], so the
						// next roll is not restricted.
						tokens[currentPlayer].slots[0] = tokens[currentPlayer].slots[1];
						tokens[currentPlayer].slots[1] = diceValue;
						diceImage.setVisible(true);
						diceAnim.setVisible(false);

						if (diceValue > 0 && diceValue <= 6) {
							// Shows the face image named after the value, 1.png to 6.png.
							diceImage.setDrawable(new SpriteDrawable(
									new Sprite(WidgetFactory.loadTexture(
											GameMain.assetPath + (int) diceValue + ".png"))));
						}

						// Stops leftover animation on the mover and restores full size, since
						// collectTokensAt may have shrunk it.
						tokens[currentPlayer].clearActions();
						tokens[currentPlayer].setScale(1);

						// Before the token leaves, tidies the square it stands on: if exactly one
						// other token remains there, that token is restored to full size.
						if (tokens[currentPlayer].index >= 0)
							stackTokens(tokens[currentPlayer]);

						// A move happens only if it stays below 100. From 97, a roll of 2 reaches
						// 99 and finishes, while a roll of 3 passes the turn, even when that roll
						// is a 6.
						if (isPlayerActive(currentPlayer)
								&& tokens[currentPlayer].index + diceValue < 100) {
							moveToken(tokens[currentPlayer], diceValue);
							System.out.println(currentPlayer + "  waiting for user touch to move ");

						} else if (!isPlayerActive(currentPlayer)
								&& tokens[currentPlayer].index + diceValue < 100) {

							System.out.println(" system movement automatic not waiting ");
							moveToken(tokens[currentPlayer], diceValue);

						} else {
							// roll would pass the last square
							nextTurn(true);
						}

					}
				})));
	}

	
	
	public void moveToken(final UserTile token, final int cnt) {
		token.clearActions();
		// Removing and re-adding puts the token last in tokenGroup, so it draws over the other
		// tokens while it moves.
		token.remove();
		tokenGroup.addActor(token);
		if (!token.locked)token.setScale(1f);
		if(!GameMain.soundOff)GameMain.stepSound.play();
		// Each of the cnt steps raises index by one and starts a move lasting stepDelay, then
		// waits stepDelay, so steps never overlap; a roll of 3 from 10 visits 11, 12 and 13. After
		// the last step, TokenMoveEnd handles the landing square.
		token.addAction(Actions.sequence(Actions.repeat(cnt,
				Actions.sequence(Actions.run(new Runnable() {
					public void run() {
						token.index++;
						animateTokenStep(token);
					}
				}), Actions.delay(GameMain.stepDelay))),
				Actions.run(new TokenMoveEnd(this,token,cnt))));
	}

	/**
	 * when exactly one other token shares the square of the given token,
	 * that token is restored to full size and moved back to the square's position
	 */

	public void stackTokens(UserTile token) {
		// The count is reset on each call. Locked tokens are ignored because finished tokens are
		// parked off the squares.
		sameSquareCount = 0;
		System.out.println(" checking only one ");
		for (byte i = 0; i < tokens.length; i++) {
			if (!tokens[i].locked && token == tokens[i] == false && tokens[i].index == token.index && token != tokens[i])
				sameSquareCount++;

		}
		if (sameSquareCount!= 1) return;
		for (byte i = 0; i < tokens.length; i++) {
			if (!tokens[i].locked && token == tokens[i] == false && tokens[i].index == token.index){
					// restore the size of the token
				tokens[i].setScale(1);
				// The restored token goes to the plain square position, without the grid offset
				// that collectTokensAt uses for shared squares.
				computeSquarePosition(tokens[i].index);
				tokens[i].setPosition(temp[0], temp[1]);
				}
		}
	}
	
	/**
	 * Slots beyond isHuman count as CPU players.
	 */
	public boolean isPlayerActive(byte player) { return player < GameMain.isHuman.length ? GameMain.isHuman[player] : false; }
	
	public void showQuitDialog() {

		// Opens only if neither dialog is up; quitGroup returns to null when the dialog is closed
		// with Not.
		if (quitGroup == null && resultGroup==null) {
		
			quitGroup = new Group();
			
			stage.addActor(quitGroup);
			// The group starts one offscreen span to the left and slides in to 0.
			quitGroup.setPosition(-GameMain.worldWidth * GameMain.offscreenScale, 0);
			
			dialogVisible = true;
			
			boardGroup.setTouchable(Touchable.disabled);
			buttonGroup.setTouchable(Touchable.disabled);

			// The backdrop covers twice the offscreen span around the origin and starts hidden;
			// once it is shown after the slide, it is touchable but unnamed, so taps outside the
			// buttons land on it and do nothing.
			Image backg = WidgetFactory.createNamedImage(quitGroup,GameMain.assetPath + "transparent.png", -GameMain.worldWidth * GameMain.offscreenScale,
					-GameMain.worldHeight * GameMain.offscreenScale, GameMain.worldWidth * GameMain.offscreenScale * 2, GameMain.worldHeight * GameMain.offscreenScale * 2, 1, false,
					Touchable.enabled,host,null);

			WidgetFactory.createTintedNamedImageSwapped(quitGroup,GameMain.assetPath + "dialog.png",
					Color.WHITE, GameMain.worldWidth * 0.01f, GameMain.worldHeight * 0.325f, GameMain.worldWidth * 0.98f, GameMain.worldWidth * 0.7f, 1, true,
					Touchable.disabled,null,host);

			WidgetFactory.createSquareLabel(quitGroup, "End Progress ?".toUpperCase(), GameMain.titleFont, Color.WHITE,
					GameMain.worldWidth * 0.48f, GameMain.worldHeight * 0.67f, GameMain.worldWidth * 0.02f,1, true,
					Touchable.disabled);
			
			// The button names double as the commands checked in the listener: Yes leaves the
			// match, Not closes the dialog.
			String[]  buts= new String[]{"Yes", "Not"  };
			
			for (byte bc = 0; bc < 2; bc++) { 
				   
				// Not sits 0.2 world widths below Yes.
				Actor timean=  WidgetFactory.createTintedNamedImage(quitGroup,GameMain.assetPath + "newbtn.png",
				Color.WHITE, GameMain.worldWidth * 0.35f ,
						GameMain.worldHeight * 0.5f - bc * (GameMain.worldWidth * 0.2f), GameMain.worldWidth *0.3f,
						GameMain.worldWidth * 0.14f, 1, true, Touchable.enabled,host,buts[bc]); 
				
					
			  Container<Label> container= WidgetFactory.createContainedLabel(quitGroup,buts[bc].toUpperCase()
				, GameMain.titleFont,Color.WHITE,timean.getX()+timean.getWidth()*0.385f,
				timean.getY()+timean.getHeight()*0.6f, GameMain.worldWidth * 0.05f,timean.isVisible(),
			     Touchable.disabled, false, 1, "");				   
				timean.setUserObject(container); 
			}

			// sound toggle

			WidgetFactory.createTintedNamedImage(quitGroup, GameMain.assetPath + (GameMain.soundOff?"soff":"son") + ".png",
					Color.WHITE, GameMain.worldWidth * 0.71f, GameMain.worldHeight * 0.34f, GameMain.worldWidth * 0.13f, GameMain.worldWidth * 0.13f, 1,
					true, Touchable.enabled,host,GameMain.soundOff?"soff":"son");


			
			// The listener is attached only after the 0.5 s slide, so taps during the slide do
			// nothing.
			quitGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f, Interpolation.pow2Out), Actions.run(new Runnable() {
				@Override
				public void run() {
					backg.setVisible(true);
					quitGroup.addListener(new InputListener() {
						@Override
						public boolean touchDown(InputEvent event, final float x, final float y, int p, int b) {
							if (p == 0) {
								
								final Actor hit = quitGroup.hit(x, y, true);

								if (hit != null && hit.getName() != null) {
									@SuppressWarnings("unchecked")
									Container<Label> labelExtra = (Container<Label>) hit.getUserObject();
									if(labelExtra!=null)labelExtra.addAction(Actions.sequence(
											Actions.scaleTo(0.95f,0.95f, 0.1f),
											Actions.scaleTo(1f, 1f, 0.1f)));
									

									hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f),
											Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
												@Override
												public void run() {

													// Yes fades the stage out, switches to the menu at
													// the dark point and fades back in; the background
													// stage fades in step.
													if ("yes".equalsIgnoreCase(hit.getName())) {
														
														GameMain.backgroundStage.addAction(Actions.sequence( Actions.fadeOut(0.25f),Actions.fadeIn(0.25f)));
														stage.addAction(
																Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
																	@Override
																	public void run() {
																		GameMain.game.setScreen(new MenuScreen(stage, host));
																	}
																}),Actions.fadeIn(0.25f)));
														

													} else if ("soff".equalsIgnoreCase(hit.getName())) {
														// The toggle's name holds the current state. Tapping
														// soff turns sound on and renames the toggle son,
														// and the branch below does the reverse.
														hit.setName("son");
														GameMain.soundOff = false;
														quitGroup.setTouchable(Touchable.enabled);
														((Image) hit).setDrawable(new SpriteDrawable(new Sprite(
															WidgetFactory.loadTexture(GameMain.assetPath + "son.png", host))));
												
														
													} else if ("son".equalsIgnoreCase(hit.getName())) {
														hit.setName("soff");
														GameMain.soundOff = true;
														((Image) hit).setDrawable(new SpriteDrawable(new Sprite(
																WidgetFactory.loadTexture(GameMain.assetPath + "soff.png",host))));
														quitGroup.setTouchable(Touchable.enabled);
														
													} else if ("not".equalsIgnoreCase(hit.getName())) {
														// Slides the dialog off to the right, then removes
														// it and sets quitGroup to null so it can reopen,
														// and gives touch back to the board and to the
														// button group's children.
														backg.setVisible(false);
														quitGroup.addAction(
																Actions.sequence(Actions.moveTo(GameMain.worldWidth * GameMain.offscreenScale, 0, 0.5f,Interpolation.pow2Out), Actions.run(new Runnable() {
																	@Override
																	public void run() {
																		if (quitGroup != null) {
																			quitGroup.clear();
																			quitGroup.remove();
																			quitGroup = null;
																		}
																		dialogVisible = false;
																		boardGroup.setTouchable(Touchable.enabled);
																		// childrenOnly lets the buttons be hit while the
																		// group itself takes no touch.
																		buttonGroup.setTouchable(Touchable.childrenOnly);
																		
																	}
																})));
														
													}
												}
											})));
								}
							}
							return false;
						}
					});
				}
			})));

		}

	}

	public void showResultDialog() {

		// The guard stops a second Finish tap or a later finisher from building another dialog; a
		// non-null resultGroup also blocks nextTurn and the button listener.
		if (resultGroup == null) {

			
			if (!GameMain.soundOff)
				GameMain.bonusSound.play();

			dialogVisible = true;

			boardGroup.setTouchable(Touchable.disabled);
			buttonGroup.setTouchable(Touchable.disabled);

			resultGroup = new Group();
			// Starts one offscreen span above the screen and slides down.
			resultGroup.setPosition(0, GameMain.worldHeight * GameMain.offscreenScale);
			stage.addActor(resultGroup);

			Image backg = WidgetFactory.createImage(resultGroup, GameMain.assetPath + "transparent.png",
					-GameMain.worldWidth * GameMain.offscreenScale, -GameMain.worldHeight * GameMain.offscreenScale, GameMain.worldWidth * GameMain.offscreenScale * 2,
					GameMain.worldHeight * GameMain.offscreenScale * 2, 1, 1, false, Touchable.enabled,host);

			WidgetFactory.createUniformImage(resultGroup,GameMain.assetPath + "dialog.png",
			GameMain.worldWidth * 0.01f, GameMain.worldHeight * 0.30f, GameMain.worldWidth * 0.98f, GameMain.worldWidth * 0.8f, 1,true,Touchable.disabled, host);
			byte i = 0;
			String extra="";
			// The winner is the token whose state is 0; TokenMoveEnd sets state to the finish
			// order, so 0 belongs to the first token to finish.
			while (i < tokens.length) {
				if(tokens[i]!=null) {
					
					if(tokens[i].state==0)extra=tokens[i].label+" win";
				}
				i++;
			}
			GameMain.matchesPlayed++;
			// A win is counted when the winner's label starts with p or you, so P2 win counts and
			// Cpu 1 win does not.
			if(extra.toLowerCase().startsWith("p")||extra.toLowerCase().startsWith("you")) { GameMain.matchesWon++;}
			Actor effect=WidgetFactory.createLabel(resultGroup,(extra+" the match ").toUpperCase(), GameMain.titleFont, Color.WHITE,
					GameMain.worldWidth * 0.49f, GameMain.worldHeight * 0.721f, GameMain.worldWidth * 0.02f, GameMain.worldWidth * 0.02f, true,Touchable.disabled, false, 2);
			
			// The title blinks forever: a 0.2 s fade in, a 0.3 s hold and a 0.2 s fade out.
			effect.addAction(Actions.sequence(Actions.forever(Actions.sequence(Actions.fadeIn(0.2f), Actions.delay(0.3f), Actions.fadeOut(0.2f)))));
		
			
			WidgetFactory.createLabel(resultGroup,(" Total Battle ").toUpperCase(), GameMain.statsFont, Color.WHITE,
					GameMain.worldWidth * 0.34f, GameMain.worldHeight * 0.59f, GameMain.worldWidth * 0.05f, GameMain.worldWidth * 0.05f, true,Touchable.disabled, false, 2);
			
			WidgetFactory.createLabel(resultGroup,(" You Won ").toUpperCase(), GameMain.statsFont, Color.WHITE,
					GameMain.worldWidth * 0.34f, GameMain.worldHeight * 0.52f, GameMain.worldWidth * 0.05f, GameMain.worldWidth * 0.05f, true,Touchable.disabled, false, 2);

			// The counters are read after the increments above, so they include this match.
			WidgetFactory.createLabel(resultGroup," "
					+ GameMain.matchesPlayed, GameMain.statsFont, Color.WHITE, GameMain.worldWidth * 0.72f, GameMain.worldHeight * 0.59f,
					GameMain.worldWidth * 0.05f, GameMain.worldWidth * 0.05f, true, Touchable.disabled, false, 2);
			
			WidgetFactory.createLabel(resultGroup," " + GameMain.matchesWon,
					GameMain.statsFont, Color.WHITE, GameMain.worldWidth * 0.72f, GameMain.worldHeight * 0.52f, GameMain.worldWidth * 0.05f, GameMain.worldWidth * 0.05f, true,Touchable.disabled, false, 2);
			
			String[] buts = { "Home","Replay" };
			

			// Home sits at 3% of the width and Replay 64% of the width further right; Rate is
			// added below, in the middle.
			for (byte bc = 0; bc < 2; bc++) {
				Actor timer = WidgetFactory.createTintedNamedImage(resultGroup,GameMain.assetPath + "newbtn.png",
						Color.WHITE, GameMain.worldWidth * 0.03f + bc * (GameMain.worldWidth * 0.64f), GameMain.worldHeight * 0.275f,
						GameMain.worldWidth * 0.3f, GameMain.worldWidth * 0.14f, 1, true, Touchable.enabled, host,buts[bc]);
				Container<Label> container = WidgetFactory.createContainedLabel(resultGroup,
						buts[bc].toUpperCase(), GameMain.titleFont, Color.WHITE, timer.getX() + timer.getWidth() * 0.4f,
						timer.getY() + timer.getHeight() * 0.6f, GameMain.worldWidth * 0.05f, timer.isVisible(),
						Touchable.disabled, false, 1, "");
				timer.setUserObject(container);
			}
		
			Actor timer1 = WidgetFactory.createTintedNamedImage(resultGroup,GameMain.assetPath + "newbtn.png",
					Color.WHITE, GameMain.worldWidth * 0.35f, GameMain.worldHeight * 0.35f, GameMain.worldWidth * 0.3f,
					GameMain.worldWidth * 0.14f, 1, true, Touchable.enabled, host,"rate");
			Container<Label> container = WidgetFactory.createContainedLabel(resultGroup,
					"Rate".toUpperCase(), GameMain.titleFont, Color.WHITE, timer1.getX() + timer1.getWidth() * 0.4f,
					timer1.getY() + timer1.getHeight() * 0.6f,  GameMain.worldWidth * 0.05f, timer1.isVisible(),
					Touchable.disabled, false, 1, "");
			timer1.setUserObject(container);	

			resultGroup.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, final float x, final float y, int p, int b) {
					if (p == 0) {

						final Actor hit = resultGroup.hit(x, y, true);

						if (hit != null && hit.getName() != null) {
							
							// Touch stays disabled once a button is tapped: each one leaves this
							// screen, so a second tap cannot build a second screen.
							resultGroup.setTouchable(Touchable.disabled);
							
							@SuppressWarnings("unchecked")
							Container<Label> labelExtra = (Container<Label>) hit.getUserObject();	
							if (labelExtra != null) {
								labelExtra.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f,1f, 0.1f)));
							}

							hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f),
									Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
										@Override
										public void run() {

											// Replay builds a fresh BoardScreen on the same stage
											// and returns, which skips the menu path below.
											if ("replay".equalsIgnoreCase(hit.getName())) {
												GameMain.backgroundStage.addAction(Actions.sequence( Actions.fadeOut(0.25f),Actions.fadeIn(0.25f)));
												stage.addAction(
														Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
															@Override
															public void run() {
																if (resultGroup != null) {
																	resultGroup.clear();
																	resultGroup.remove();
																	resultGroup = null;
																}
				
																GameMain.game.setScreen(new BoardScreen(stage, host));
															}
														}),Actions.fadeIn(0.25f)));
												return;
											}
											else if ("rate".equalsIgnoreCase(hit.getName())) {
										// Rate opens the session's rate link and then falls
										// through to the same menu transition as Home.
										if(GameMain.game.session!=null)Gdx.net
												.openURI(GameMain.game.session.getRateUrl());
											}
											
											GameMain.backgroundStage.addAction(Actions.sequence( Actions.fadeOut(0.25f),Actions.fadeIn(0.25f)));
											
											stage.addAction(
													Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
														@Override
														public void run() {

															// The board is torn down before the menu screen is
															// set.
															resetBoard();
															if (resultGroup != null) {
																resultGroup.clear();
																resultGroup.remove();
																resultGroup = null;
															}
			
															GameMain.game.setScreen(new MenuScreen(stage, host));
														}
													}),Actions.fadeIn(0.25f)));
											
										}
									})));
						}
					}
					return false;
				}
			});
			
			
			// The dialog slides down from above the screen, and recordResult is reported once the
			// slide lands.
			resultGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f, Interpolation.pow2Out), Actions.run(new Runnable() {
				@Override
				public void run() {
					
					backg.setVisible(true);
					if(GameMain.game.session!=null)GameMain.game.session.recordResult();

				}
			})));

		}
	}

	/**
	 * removes the dice and the tokens, clears the token group,
	 * hides the end button and resets the finished count
	 */

	 public void resetBoard() {
		 int index;
		 // Each piece is nulled after removal, so a later call, such as the one from hide, skips
		 // what is already gone.
		 if(diceImage!=null) {
			 diceImage.clear();
			 diceImage.remove();
			 diceImage=null;
		 }
		 index=0;
	while(index<tokens.length) {
		 if(tokens[index]!=null) {
			 tokens[index].clear(); 
			 tokens[index].remove();
			 tokens[index]=null;
			 
		 }
		 index++;
	}
	if(tokenGroup!=null){
			tokenGroup.clear();
	}
		
	if(endButton!=null)endButton.setVisible(false); 
		finishedCount=0;
	}

	/**
	 * Squares are zero-based, 0 to 99. On a ladder foot this stores the top in ladderTo and
	 * returns true; for example, landing on 4 climbs to 25.
	 */
	public boolean checkLadder(int index) {
		if (index == 4) {
			ladderTo = 25;
			return true;
		} else if (index == 9) {
			ladderTo = 28;
			return true;
		} else if (index == 20) {
			ladderTo = 42;
			return true;
		} else if (index == 40) {
			ladderTo = 61;

			return true;
		} else if (index == 45) {
			ladderTo = 64;

			return true;
		} else if (index == 49) {
			ladderTo = 73;

			return true;
		} else if (index == 69) {
			ladderTo = 91;

			return true;
		} else if (index == 83) {
			ladderTo = 96;
			return true;
		}
		return false;
	}

	/**
	 * On a snake head this stores the tail in snakeTo and returns true; for example, landing on 98
	 * drops to 18. None of these indices is also a ladder foot.
	 */
	public boolean checkSnake(int index) {
		if (index == 33) {
			snakeTo = 5;
			return true;
		} else if (index == 87) {
			snakeTo = 68;
			return true;
		} else if (index == 93) {
			snakeTo = 65;
			return true;
		} else if (index == 98) {
			snakeTo = 18;
			return true;
		} else if (index == 35) {
			snakeTo = 3;
			return true;
		} else if (index == 66) {
			snakeTo = 46;

			return true;
		}
		return false;
	}

	/**
	 * The row is index / 10; even rows run left to right and odd rows right to left. With boardX
	 * 18 and cell 68.4, index 15 is in row 1, so x = 18 + 615.6 - 342 = 291.6.
	 */
	public void computeSquarePosition(int index) {
		// computing the position of the square in the board in pixel size
		// rows alternate direction
		temp[0] = index / 10 % 2 == 0 ? boardX + (index % 10 * cell) : boardX + (9 * cell - (index % 10 * cell));
		// Nudges the token into the square, 0.125 cell right here and 0.1 cell up below; index 15
		// ends at x = 300.15 and y = boardY + 75.24.
		temp[0] = temp[0] + 0.125f * cell;
		temp[1] = boardY + (index / 10 * cell) + cell * 0.10f;

	}

	/**
	 * Gathers the given token first, then every unlocked token on the same index, and lays them
	 * out so that none hides another.
	 */
	public void collectTokensAt(UserTile token) {
		squareTiles.clear();
		System.out.println(" checking more than once");
		squareTiles.add(token);
		for(byte i=0;i<tokens.length;i++) {
					if (!tokens[i].locked && token == tokens[i] == false) {
						if(tokens[i].index == token.index){
							System.out.println(" found more than one at " + i+"    "+ tokens[i]);
							squareTiles.add(tokens[i]);
					}
		}
		}
		
			System.out.println(" almore than 1 size " + squareTiles.size());
			if (squareTiles.size() > 1) {
				// shrink the tokens and lay them out two per row on the square
				for(byte i=0;i<squareTiles.size();i++) {
					
				squareTiles.get(i).setScale(0.65f);
				
				computeSquarePosition(squareTiles.get(i).index); 
				// The column is i % 2 and the row is i / 2, 0.4 cell apart, with the first column
				// and row pulled back 0.1 cell. For example, i = 1 lands at x + 0.4 cell, y - 0.1
				// cell, and i = 2 lands at x - 0.1 cell, y + 0.4 cell.
				squareTiles.get(i).setPosition( 
						temp[0] + (i%2)*(cell*0.4f) + (i%2==0? -(cell*0.1f) : 0),
						temp[1]+(i/2)*(cell*0.4f) - (i/2==0? (cell*0.1f):0));
				}
				
			}else if (squareTiles.size()==1) {
				// a single token sits at the square's own position
				computeSquarePosition(squareTiles.get(0).index );
				squareTiles.get(0).setPosition( 
						temp[0] ,
						temp[1]);
			}

	}
	

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f,0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// While paused, the stages are not acted, so animations and delays freeze, but the last
		// frame is still drawn.
		if(!paused) {
		GameMain.backgroundStage.act();
		stage.act();
		}
		GameMain.backgroundStage.draw();
		stage.draw();
	}

	@Override
	public void resume() {
		paused=false;
	}
	@Override
	public void pause() {
	paused=true;
	}
	@Override
	public void resize(final int width, final int height) {
		stage.getViewport().update(width, height);
		// The camera is pinned at 360, 640 after every resize rather than being centred by the
		// viewport.
		stage.getCamera().position.x = 360.0f;
		stage.getCamera().position.y = 640.0f;
		stage.getCamera().update();
		
	}
	@Override
	public void hide() {
		// Tears down the board and clears the dialog flag, then dispose removes every group from
		// its stage.
		resetBoard();
		dialogVisible=false;
		  dispose();
	}

	@Override
	public void dispose() {
		
		// Each group is checked for null because the dialogs may never have opened.
		if(boardGroup!=null) {boardGroup.clear();boardGroup.remove();} 
		if(tokenGroup!=null) {tokenGroup.clear();tokenGroup.remove();} 
		if(resultGroup!=null) {resultGroup.clear();resultGroup.remove();}
		if(quitGroup!=null) {quitGroup.clear();quitGroup.remove();}    
		if(backgroundGroup!=null) {backgroundGroup.clear();backgroundGroup.remove();} 
		if(buttonGroup!=null) {buttonGroup.clear();buttonGroup.remove();}
	}
	
	public void animateTokenStep(final UserTile token) {
		// temp is copied into the action at once, so a later computeSquarePosition call cannot
		// disturb this step.
		computeSquarePosition(token.index);
		token.addAction(Actions.moveTo(temp[0], temp[1], GameMain.stepDelay));
	}
	/**
	 * Opens the quit dialog only when no dialog is showing; returning false lets the stage see the
	 * key as well.
	 */
	@Override
	public boolean keyDown (int code) {
		
		// back or escape key
		if (  (code == Input.Keys.BACK || code == Input.Keys.ESCAPE)  && !dialogVisible && quitGroup==null) {
			dialogVisible = true;
			showQuitDialog();
		}
		return false;
	}
}
