/*
 * Runs after a snake slide animation. It sets the token's index to the snake's tail, regroups the
 * tokens there, and passes the turn unless the roll was 6.
 */
package app.board;

class SnakeMoveEnd implements Runnable{
	
	final TokenMoveEnd outer;
	
		SnakeMoveEnd(TokenMoveEnd outer){
		this.outer=outer;
		}
	@Override
				public void run() {
					outer.token.index = BoardScreen.getSnakeTarget(outer.board);
					System.out.println(" snake bites calling more than one");
					outer.board.collectTokensAt(outer.token);
					if (BoardScreen.getDiceValue(outer.board) == 6)
						outer.board.nextTurn(false);
					else
						outer.board.nextTurn(true);
				}
	}
