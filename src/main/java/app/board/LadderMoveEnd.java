/*
 * Runs after a ladder climb animation. It sets the token's index to the ladder top, regroups the
 * tokens there, and keeps the turn on a roll of 6.
 */
package app.board;

class LadderMoveEnd implements  Runnable{
	
	final TokenMoveEnd outer;
	
	LadderMoveEnd(TokenMoveEnd outer){
		this.outer=outer;
		}
	@Override
				public void run() {
					outer.token.index = BoardScreen.getLadderTarget(outer.board);
					System.out.println(" ladder found calling more than one");
					outer.board.collectTokensAt(outer.token);
					if (BoardScreen.getDiceValue(outer.board) == 6)
						outer.board.nextTurn(false);
					else
						outer.board.nextTurn(true);
				}
	}
