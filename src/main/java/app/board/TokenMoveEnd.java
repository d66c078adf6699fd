/*
 * Runs when a token finishes its steps and resolves the landing: finish, ladder, snake or a plain
 * square. Square 99 or beyond locks the token, records its finish order in state, parks it near
 * the top of the board, and then either opens the result dialog or passes the turn. A ladder or
 * snake animates the jump and hands off to LadderMoveEnd or SnakeMoveEnd, which update index and
 * continue the turn. A plain square regroups the tokens there and calls nextTurn.
 */
package app.board;

import com.badlogic.gdx.math.Interpolation;

import app.core.GameMain;

import app.ui.UserTile;
import app.ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class TokenMoveEnd implements Runnable{
	
	// some local final references needed by runnable inner class
	final BoardScreen board;
	
	final UserTile token;
	
	/**
	 * Steps just taken, which equals the dice value; a 6 keeps the turn on a plain square.
	 */
	final int cnt;

	TokenMoveEnd(BoardScreen board,UserTile token, int cnt ){
		this.board=board;
		this.token=token;
		this.cnt=cnt;
		
		}
		
	@Override
			public void run() {
				System.out.println(" all movement finished " + token.index);
				// rollDice moves only when index plus the roll stays below 100, so 99 is reached
				// exactly.
				if (token.index >= 99) {
					System.out.println(" object is red ");
					token.locked = true;
					token.state=BoardScreen.getFinishedCount(board);
					// The Finish button appears only in games of more than two players, on the
					// first finish.
					if(GameMain.playerTotal>2 && BoardScreen.getEndButton(board)!=null && !BoardScreen.getEndButton(board).isVisible()) {
						BoardScreen.getEndButton(board).setVisible(true);
						Actor button= (Actor) BoardScreen.getEndButton(board).getUserObject(); 
						if(button!=null) {
							button.setVisible(true);
						}

					}
					// Finished tokens line up along the top row from boardX, 0.25 cell apart by
					// finish order; the third finisher, with count 2, sits at boardX + 0.5 cell.
					token.setPosition(
							board.boardX + (board.cell * 9  - board.cell * 9 )+( BoardScreen.getFinishedCount(board)*(board.cell*0.25f)),
							board.boardY + board.cell * 9  + board.cell * 0.2f);
					
					token.setScale(0.75f);
					// The first three finishers get an image, w0.png to w2.png, beside the current
					// player's base.
					if (BoardScreen.getFinishedCount(board) >= 0 && BoardScreen.getFinishedCount(board) < 3) {
					
						WidgetFactory.createTintedImage(board.buttonGroup, GameMain.assetPath + "w"+ (int)BoardScreen.getFinishedCount(board)+ ".png", Color.WHITE,
								BoardScreen.getTokenBases(board)[BoardScreen.getCurrentPlayer(board)].getX()+board.cell*0.25f, 
								BoardScreen.getTokenBases(board)[BoardScreen.getCurrentPlayer(board)].getY(),
								GameMain.worldWidth * 0.104f,
								GameMain.worldWidth * 0.156f, 1, true, Touchable.disabled,board.host);
					}
					
					BoardScreen.setFinishedCount(board, (byte) (BoardScreen.getFinishedCount(board) + 1));
					// After the increment, the match ends when one player is left; with three
					// players the second finisher makes the count 2, and 2 + 1 = 3.
					if (BoardScreen.getFinishedCount(board) + 1 == GameMain.playerTotal) {
						board.tokenGroup.setTouchable(Touchable.disabled);
						board.showResultDialog();
					} else {

						board.nextTurn(true);
					}

				} else {
					System.out.println(" object is not red  " + token.index);
					// Both checks run and each writes its own target field; no index is both a
					// ladder foot and a snake head, so at most one is true.
					boolean ladder = board.checkLadder(token.index);
					boolean snake = board.checkSnake(token.index);
					if (ladder) { 
						// temp is read into moveTo at once, and the token's index stays on the
						// foot until LadderMoveEnd changes it.
						board.computeSquarePosition(BoardScreen.getLadderTarget(board));
						if (!GameMain.soundOff)
							GameMain.bonusSound.play();
						token.addAction(Actions.sequence(
								Actions.moveTo(board.temp[0], board.temp[1], 0.5f, Interpolation.pow2Out),
								Actions.run( new LadderMoveEnd(TokenMoveEnd.this)) 
								));

					} else if (snake) {
						if (!GameMain.soundOff) {GameMain.snakeSound.play();} 
						board.computeSquarePosition(BoardScreen.getSnakeTarget(board));
						token.addAction(Actions.sequence(
								Actions.moveTo(board.temp[0], board.temp[1], 0.65f, Interpolation.pow2Out),
								Actions.run( new SnakeMoveEnd(TokenMoveEnd.this)) 
								));
							
					} else {
						System.out.println(" normal found so calling morethanone");
						board.collectTokensAt(token);
						// A 6 keeps the turn, because nextTurn(false) gives the same player
						// another roll.
						board.nextTurn(cnt == 6 ? false : true);
					}

				}

			}
		

}
