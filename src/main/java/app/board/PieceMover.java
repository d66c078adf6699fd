/*
 * Animates board pieces with scene2d action sequences and applies the rules that follow each move.
 * movePiece drives a move: it restacks the pieces left behind, then hops the piece one path cell
 * at a time through animateToCell. It then resolves cuts, restacks the destination cell, handles a
 * piece reaching the path end and hands control back to LudoScreen. resolveCuts sends hit
 * opponents home through reversePiece. The static fields are shared scratch state: movePiece must
 * reset cutDelay before resolveCuts raises it.
 */
package app.board;

import app.core.GameMain;
import app.ui.BoardPosition;
import app.ui.ChildImage;
import app.ui.ParentPanel;
import app.ui.TrackLayout;
import app.ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

import java.util.ArrayList;

/**
 * Handles all token movement, cutting, and restacking logic.
 */
public class PieceMover {
	/**
	 * Last path cell looked up by a hop; forward and reverse animations both overwrite it before
	 * copying its coordinates into the piece.
	 */
	static BoardPosition currentCell;
	/**
	 * Pieces found on one cell by the latest gatherSamePosition call; cleared at the start of each
	 * call.
	 */
	static ArrayList<ChildImage> samePositionPieces = new ArrayList<ChildImage>();

	/**
	 * Longest wait, in Actions.delay units, for cut pieces to get home during the current move:
	 * each cut piece contributes path * 0.05, so a piece at path 30 gives 1.5.
	 */
	static float cutDelay;
	static boolean cutOccurred;

	// check if this moving piece face other asthe parent of this piece
	public static boolean resolveCuts(final ChildImage moving,
			ParentPanel[] panels) {
		// Every piece of another owner that is on the board, unfinished, on the moving piece's
		// exact cell and not on a safe cell is sent home, so several opponents on one cell are all
		// cut. Returns true if at least one was cut.
		cutOccurred = false;

		for (byte p = 0; p < panels.length; p++) {
			if (moving.owner == panels[p]) {
				continue;
			}

			for (byte e = 0; e < panels[p].children.length; e++) {
				ChildImage enemy = panels[p].children[e];
				// Skips pieces still at home (onBoard false) and pieces that have already
				// finished (finished true).
				if (enemy.onBoard == false || enemy.finished == true) {
					continue;
				}
				if (enemy.position != moving.position
						|| enemy.column != moving.column) {
					continue;
				}
				if (TrackLayout.isSafeCell(enemy.position, enemy.column)) {// its
																			// safe
					continue;
				}

				System.out
						.println(moving
								+ "  -----------found cut at --------------------  "
								+ enemy);

				if (cutDelay < enemy.path * 0.05f) {
					cutDelay = enemy.path * 0.05f;
				}

				reversePiece(enemy);
				cutOccurred = true;
			}
		}

		return cutOccurred;
	}

	/**
	 * Collects every on-board, unfinished piece of any owner on the moving piece's cell, then lays
	 * them out. With isRelease true the moving piece is left out, so the pieces still on the cell
	 * it is leaving are restacked. An empty result changes nothing.
	 */
	public static void gatherSamePosition(final ChildImage moving,
			ParentPanel[] panels, boolean isRelease) {

		samePositionPieces.clear();

		if (isRelease == false) {
			samePositionPieces.add(moving);
		}

		for (byte p = 0; p < panels.length; p++) {

			for (byte c = 0; c < panels[p].children.length; c++) {
				ChildImage naighbour = panels[p].children[c];
				if (moving == naighbour) {
					continue;
				}

				if (naighbour.onBoard == false || naighbour.finished == true) {
					continue;
				}
				if (naighbour.position != moving.position
						|| naighbour.column != moving.column) {
					continue;
				}

				System.out
						.println(moving
								+ "  -----------same position  at --------------------  "
								+ naighbour);
				if (samePositionPieces.contains(naighbour) == false) {
					samePositionPieces.add(naighbour);
				}
			}
		}

		if (samePositionPieces.size() > 0) {
			final byte position = (byte) samePositionPieces.get(0).position;
			final byte column = (byte) samePositionPieces.get(0).column;

			// Shrinks pieces by 0.05 per occupant: three pieces get 0.85, four get 0.8.
			float scale = 1f - samePositionPieces.size() * 0.05f;
			samePositionPieces.size();
			if (samePositionPieces.size() == 1) {
				System.out
						.println(" ----------      only one found at ----------"
								+ moving);
				// A lone piece returns to full size, centred in its cell by the same formula
				// animateToCell uses. The scale field is set too, because movePiece later
				// reapplies the displayed scale from it.
				samePositionPieces.get(0).setScale(1f);
				samePositionPieces.get(0).scale = 1f;
				samePositionPieces
						.get(0)
						.setPosition(
								LudoScreen.boardMargin + (LudoScreen.cellSize)
										* moving.column
										+ (LudoScreen.cellGap)
										* (moving.column + 1)
										+ (LudoScreen.cellSize * 0.5f - moving
												.getWidth() / 2f),
								LudoScreen.boardBaseY
										- (LudoScreen.cellSize)
										* moving.position
										- (LudoScreen.cellGap)
										* (moving.position + 1)
										+ (LudoScreen.cellSize * 0.5f - moving
												.getWidth() / 2f));

				return;
			}

			// multiple pieces are at same pos
			for (byte j = 0; j < samePositionPieces.size(); j++) {

				// Piece j is shifted right by 0.15 * cellSize * j and the whole row left by 0.075
				// * cellSize * count: with three pieces the offsets are -0.225, -0.075 and +0.075
				// cellSize. All keep the same y.
				samePositionPieces.get(j).setScale(scale);
				samePositionPieces.get(j).scale = scale;

				samePositionPieces.get(j).setPosition(
						LudoScreen.boardMargin + (LudoScreen.cellSize)
								* column
								+ (LudoScreen.cellGap)
								* (column + 1)
								+ (LudoScreen.cellSize * 0.5f)
								- moving.getWidth() * 0.5f + LudoScreen.cellSize
								* 0.15f * j - LudoScreen.cellSize * 0.075f
								* samePositionPieces.size(),
						LudoScreen.boardBaseY - (LudoScreen.cellSize)
								* position - (LudoScreen.cellGap)
								* (position + 1)
								+ (LudoScreen.cellSize * 0.5f - moving
										.getWidth() / 2f));
			}
		}
	}

	/**
	 * Returns true at the first unfinished piece of another owner on the given cell; since a
	 * matched piece's coordinates equal the arguments, a safe cell always yields false.
	 */
	public static boolean hasEnemyAt(ChildImage me, int position, int column,
			ParentPanel[] panels) {

		for (byte p = 0; p < panels.length; p++) {
			if (me.owner == panels[p]) {
				continue;
			}

			for (byte e = 0; e < panels[p].children.length; e++) {
				ChildImage enemy = panels[p].children[e];

				// Unlike resolveCuts, this does not check onBoard. Pieces at home only match if
				// position and column are both -1.
				if (enemy.finished == true) {
					continue;
				}
				if (enemy.position != position || enemy.column != column) {
					continue;
				}
				if (TrackLayout.isSafeCell(enemy.position, enemy.column)) {
					continue;
				}
				// found opponent
				System.out.println("" + position + column
						+ "  -----------found enemy  " + enemy);
				return true;
			}
		}
		return false;
	}

	/**
	 * Stops the highlight animations of eligiblePieces, restacks the cell being left, then queues
	 * the hops, each lasting moveDuration, and one closing step that applies cuts, stacking,
	 * finishing and the turn decision. owner.items must hold an entry at the final path index, or
	 * get throws.
	 */
	public static void movePiece(final ChildImage piece, final int steps) {

		if (GameMain.soundOff == false) {
			GameMain.moveSound.play();
		}

		cutDelay = 0f;

		// before moving, stop the animations of the other eligible pieces
		for (byte i = 0; i < LudoScreen.instance.eligiblePieces.size(); i++) {
			ChildImage e = LudoScreen.instance.eligiblePieces.get(i);
			// clearActions stops the highlight animation; e.scale is then reapplied so stacked
			// pieces keep their reduced size.
			e.clearActions();
			e.setScale(1f);
			e.setScale(e.scale);
		}
		LudoScreen.instance.eligiblePieces.clear();

		System.out.println(" inside moving particular " + piece + "   dice  "
				+ steps + "   list  ");

		System.out
				.println(" just checking more than  one at same before starting movement ");
		gatherSamePosition(piece, LudoScreen.instance.players, true);

		piece.setScale(1f);
		// Removing and re-adding the piece makes it the last child of parentGroup, so it draws
		// above the pieces it passes.
		piece.remove();
		piece.parentGroup.addActor(piece);

		// A piece at home rolling a 6 makes a single hop, from path -1 onto path 0; otherwise it
		// hops steps times, so a piece at path 10 with a 4 ends at path 14.
		piece.addAction(Actions.sequence(Actions
				.repeat(piece.onBoard == false && steps == 6 ? 1 : steps,
						Actions.sequence(Actions.run(new Runnable() {
							@Override
							public void run() {
								// Leaving home makes path 0, and owner.piecesOut counts this piece as on
								// the board.
								if (piece.path == -1) {
									piece.onBoard = true;
									piece.owner.piecesOut++;
								}
								piece.path++;
								currentCell = piece.owner.items
										.get(piece.path);
								piece.position = currentCell.position;
								piece.column = currentCell.column;
								animateToCell(piece, piece.position,
										piece.column, GameMain.moveDuration);
							}
						}), Actions.delay(GameMain.moveDuration))),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						System.out
								.println(" child movement finished of onece cnrt path    "
										+ piece.path);
						if (LudoScreen.movingDiceImage != null) {
							LudoScreen.movingDiceImage.remove();
						}

						// When a cut happened, restacking is left to the delayed step below, after
						// the cut pieces have left the cell.
						boolean cutOccurred = resolveCuts(piece,
								LudoScreen.instance.players);
						if (cutOccurred == false) {
							gatherSamePosition(piece,
									LudoScreen.instance.players, false);
						}

						// child reached last cell
						if (piece.path >= GameMain.trackLength - 1) {

							if (GameMain.soundOff == false) {
								GameMain.finishSound.play();
							}

							System.out
									.println(" child is red  total red of this parent "
											+ piece.owner.piecesHome);

							// piecesHome is raised before the placement below, so an owner's first
							// finished piece is placed with a count of 1.
							piece.finished = true;
							piece.owner.piecesHome += 1;
							piece.owner.piecesOut--;
							piece.setScale(0.5f);

							// set position
							if (piece.owner.kind == 0) {
								// Kinds 0 and 2 line finished pieces up along x, kinds 1 and 3
								// along y, at 0.4 or 0.45 cellSize per finished piece. The 1 is
								// subtracted from the product, not from the count: with cellSize
								// 40 the second piece of kind 0 is offset 0.4 * 40 * 2 - 1 = 31.
								piece.setPosition(
										LudoScreen.boardMargin
												+ LudoScreen.cellSize
												* 6
												+ LudoScreen.cellGap
												* 7
												+ (LudoScreen.cellSize * 0.4f
														* piece.owner.piecesHome - 1f),
										LudoScreen.boardBaseY
												- LudoScreen.cellSize * 8
												- LudoScreen.cellGap * 13);
							} else if (piece.owner.kind == 2) {
								piece.setPosition(
										LudoScreen.boardMargin
												+ LudoScreen.cellSize
												* 6
												+ LudoScreen.cellGap
												* 7
												+ (LudoScreen.cellSize * 0.4f
														* piece.owner.piecesHome - 1f),
										LudoScreen.boardBaseY
												- LudoScreen.cellSize * 6
												- LudoScreen.cellGap * 7);
							} else if (piece.owner.kind == 1) {
								piece.setPosition(
										LudoScreen.boardMargin
												+ LudoScreen.cellSize
												* 6
												+ LudoScreen.cellGap
												* 5,
										LudoScreen.boardBaseY
												- LudoScreen.cellSize
												* 8
												- LudoScreen.cellGap
												* 12
												+ (LudoScreen.cellSize * 0.45f
														* piece.owner.piecesHome - 1f));
							} else if (piece.owner.kind == 3) {
								piece.setPosition(
										LudoScreen.boardMargin
												+ LudoScreen.cellSize
												* 8
												+ LudoScreen.cellGap
												* 9
												+ LudoScreen.cellSize
												* 0.15f,
										LudoScreen.boardBaseY
												- LudoScreen.cellSize
												* 8
												- LudoScreen.cellGap
												* 12
												+ (LudoScreen.cellSize * 0.45f
														* piece.owner.piecesHome - 1f));
							}

							// All four pieces are home. The finished count at this moment becomes the
							// owner's finishing rank.
							if (piece.owner.piecesHome >= 4) {

								// rank takes finishedCount before it is raised, and also selects
								// the badge image named "w" + rank + ".png".
								piece.owner.finished = true;
								piece.owner.rank = LudoScreen.instance.finishedCount;
								LudoScreen.instance.finishedCount += 1;

								System.out.println(" this parents all red ");

								WidgetFactory
										.createTintedImage(
												LudoScreen.instance.pieceGroup,
												GameMain.assetPath + "w"
														+ piece.owner.rank
														+ ".png",
												Color.WHITE,
												piece.owner.x
														+ 1.33f
														* LudoScreen.cellSize,
												piece.owner.y
														+ .75f
														* LudoScreen.cellSize,
												GameMain.worldWidth * 0.104f,
												GameMain.worldWidth * 0.156f,
												1f, true, Touchable.disabled,
												LudoScreen.instance.host);

								// When finishedCount + 1 equals playerTotal the result dialog is
								// shown and return skips nextTurn.
								if ((LudoScreen.instance.finishedCount + 1) == GameMain.playerTotal) {

									LudoScreen.instance.showResultDialog();
									return;
								} else {

									if (LudoScreen.instance.finishButton != null
											&& LudoScreen.instance.finishButton
													.isVisible() == false) {
										LudoScreen.instance.finishButton
												.setVisible(true);
										((Container) LudoScreen.instance.finishButton
												.getUserObject())
												.setVisible(true);
									}
								}

								System.out.println(piece.owner
										+ " parent is red but game is not over  ");

								// game is not over
								LudoScreen.instance.nextTurn(true);

							} else {

								System.out
										.println(" child is red but parent not so moving to turn work first ");

								// parent is not finished
								LudoScreen.instance.nextTurn(false);
							}
						}
						// a cut happened: wait for the cut piece to go back
						else if (cutOccurred == true) {

							// Waits cutDelay before restacking the destination cell and passing
							// the turn, giving the cut pieces time to walk back.
							piece.addAction(Actions.sequence(Actions.delay(cutDelay), Actions.run(new Runnable() {
												@Override
												public void run() {

													System.out
															.println(" cut work finished so changing turn and cheking >1 at same pos ");
													gatherSamePosition(
															piece,
															LudoScreen.instance.players,
															false);

													LudoScreen.instance
															.nextTurn(false);

												}
											})));

						} else if (LudoScreen.instance.diceValues.size() > 0) {

							System.out
									.println(" dice list is remains "
											+ LudoScreen.instance.diceValues
													.size());
							LudoScreen.instance.handleDiceResult();

						} else {
							System.out
									.println(" total movement finished so changing turn ");
							LudoScreen.instance.diceValues.clear();
							LudoScreen.instance.statusLabel.getActor().setText(
									"");

							System.out.println(" movemt finished  changon turn ");
							LudoScreen.instance.nextTurn(true);
						}
					}
				})));
	}

	/**
	 * Walks a cut piece back one path cell per hop at a tenth of moveDuration for path - 1 hops,
	 * then resets its state and slides it to startX, startY. A piece at path 12 makes 11 backward
	 * hops to path 1 before the jump home.
	 */
	public static void reversePiece(final ChildImage piece) {

		if (GameMain.soundOff == false) {
			GameMain.reverseSound.play();
		}

		piece.remove();
		piece.parentGroup.addActor(piece);
		piece.setScale(1f);

		System.out
				.println(" time for reverse is  speed*.1f  step " + piece.path);

		piece.addAction(Actions.sequence(Actions.repeat(piece.path - 1,
				Actions.sequence(Actions.run(new Runnable() {
					@Override
					public void run() {

						piece.path--;
						currentCell = piece.owner.items.get(piece.path);
						piece.position = currentCell.position;
						piece.column = currentCell.column;
						animateToCell(piece, piece.position, piece.column,
								GameMain.moveDuration * .1f);

					}
				}), Actions.delay(GameMain.moveDuration * .1f))), Actions.run(new Runnable() {
							@Override
							public void run() {
								// -1 in path, position and column marks the piece as at home;
								// started is cleared once no piece of that owner is out.
								piece.path = -1;
								piece.position = -1;
								piece.column = -1;
								piece.onBoard = false;
								piece.owner.piecesOut--;
								piece.scale = 1f;

								if (piece.owner.piecesOut <= 0) {
									piece.owner.started = false;
								}

								piece.addAction(Actions.sequence(Actions.moveTo(
												piece.startX + LudoScreen.cellSize * 0f,
												piece.startY + LudoScreen.cellSize
														* 0f, GameMain.moveDuration
														* .1f)));
							}
						}), Actions.delay(0f)

		));
	}


	/**
	 * Moves the piece to the centre of the cell over animationSpeed while pulsing its scale to 1.2
	 * and back to 1 in two halves. With boardMargin 10, cellSize 40, cellGap 2, colIndex 3 and
	 * width 30, x is 10 + 120 + 8 + 5 = 143.
	 */
	public static void animateToCell(final ChildImage piece,
			final int positionIndex, final int colIndex, float animationSpeed) {

		SequenceAction sequence = Actions.sequence(Actions.scaleTo(1.2f, 1.2f,
				animationSpeed * 0.5f), Actions.scaleTo(1f, 1f,
				animationSpeed * 0.5f));

		piece.addAction(Actions.sequence(Actions.parallel(
				sequence,
				Actions.moveTo(
						LudoScreen.boardMargin
						+ LudoScreen.cellSize * colIndex
						+ LudoScreen.cellGap * (colIndex + 1)
						+ (LudoScreen.cellSize * 0.5f - piece
								.getWidth() * 0.5f),
								LudoScreen.boardBaseY - LudoScreen.cellSize
								* positionIndex - LudoScreen.cellGap
								* (positionIndex + 1)
								+ (LudoScreen.cellSize * 0.5f - piece
										.getWidth() * 0.5f), animationSpeed))));

	}
}
