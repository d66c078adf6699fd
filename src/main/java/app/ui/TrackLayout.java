/*
 * Holds fixed board geometry for four players. The static block fills trackCells once with the
 * cells that isSafeCell and isSafeMove treat as protected: eight single cells plus four runs of
 * five. buildPath writes one player's ordered walk into the shared playerPath list and returns
 * that same list.
 */
package app.ui;

import java.util.ArrayList;

public class TrackLayout {
	// safe cells: a piece standing on one of these cannot be cut
	static public ArrayList<BoardPosition> trackCells  = new ArrayList<BoardPosition>();
	/**
	 * Reused for every buildPath call, so a list returned earlier is cleared and refilled by the
	 * next call.
	 */
	static public ArrayList<BoardPosition> playerPath = new ArrayList<BoardPosition>();; 
    static public int diceRoll;
	
	static{
		// Each player's path index 0 is one of these eight cells: player 0 starts on the cell
		// built as (13, 6), player 1 on (6, 1), player 2 on (1, 8) and player 3 on (8, 13).
		trackCells.add(new BoardPosition((byte)2,(byte)6)); 
		trackCells.add(new BoardPosition((byte)8,(byte)2));
		trackCells.add(new BoardPosition((byte)12,(byte)8));
		trackCells.add(new BoardPosition((byte)6,(byte)12));
		trackCells.add(new BoardPosition((byte)1,(byte)8));
		trackCells.add(new BoardPosition((byte)8,(byte)13));
		trackCells.add(new BoardPosition((byte)13,(byte)6));
		trackCells.add(new BoardPosition((byte)6,(byte)1));
		
		// The four runs cover first coordinate 9 to 13 and 1 to 5 with second coordinate 7, then
		// second coordinate 1 to 5 and 9 to 13 with first coordinate 7, giving 28 entries in all.
		for(byte i=0;i< 5;i++){
			trackCells.add(new BoardPosition((byte)(9+i),(byte)7));
		}	
		for(byte i=0;i< 5;i++){
			trackCells.add(new BoardPosition((byte)(i+1),(byte)7));
		}
			for(byte i=0;i< 5;i++){
				trackCells.add(new BoardPosition((byte)7,(byte)(i+1)));
			}
			for(byte i=0;i< 5;i++){
				trackCells.add(new BoardPosition((byte)7,(byte)(i+9)));
		} 				
	}
	
	// builds the ordered list of cells a player's pieces walk through
	static public ArrayList<BoardPosition> buildPath(byte playerId){
		// Clearing first stops cells of a previously built player from staying at the front of the
		// list.
		playerPath.clear();
		// Every branch adds 57 cells, indices 0 to 56: five from the start cell, runs of six and
		// single corner cells around the loop, then seven final cells. For player 0 those run from
		// (14, 7) to (8, 7), and the five between the ends are safe cells. A playerId outside 0 to
		// 3 returns an empty list.
		if(playerId==0){
			for(byte i=0;i<5;i++){
				playerPath.add(new BoardPosition((byte)(13-i),(byte)6));
			}
			for(byte i=0;i<6;i++){
				playerPath.add(new BoardPosition((byte)8,(byte)(5-i)));
			}
			playerPath.add(new BoardPosition((byte)7,(byte)(0)));
			for(byte i=0;i<6;i++){
				playerPath.add(new BoardPosition((byte)6,(byte)i));
			}
			for(byte i=0;i<6;i++){
				playerPath.add(new BoardPosition((byte)(5-i),(byte)6));
			}
			playerPath.add(new BoardPosition((byte)0,(byte)(7)));
			for(byte j=0;j<6;j++){
				playerPath.add(new BoardPosition((byte)j,(byte)8));
			}
			for(byte j=0;j<6;j++){
				playerPath.add(new BoardPosition((byte)6,(byte)(j+9)));
			}
			playerPath.add(new BoardPosition((byte)7,(byte)(14)));
			for(byte j=0;j<6;j++){
				playerPath.add(new BoardPosition((byte)8,(byte)(14-j)));
			}
			for(byte j=0;j<6;j++){
				playerPath.add(new BoardPosition((byte)(9+j),(byte)8));
			}
			for(byte j=0;j<7;j++){
				playerPath.add(new BoardPosition((byte)(14-j),(byte)7));
			}
		}
		else if(playerId==1){
				for(byte i=0;i<5;i++){
					playerPath.add(new BoardPosition((byte)6,(byte)(i+1)));
				}
				for(byte i=0;i<6;i++){
					playerPath.add(new BoardPosition((byte)(5-i),(byte)6));
				}
				playerPath.add(new BoardPosition((byte)0,(byte)(7)));
				for(byte j=0;j<6;j++){
					playerPath.add(new BoardPosition((byte)j,(byte)8));
				}
				for(byte j=0;j<6;j++){
					playerPath.add(new BoardPosition((byte)6,(byte)(j+9)));
				}
				playerPath.add(new BoardPosition((byte)7,(byte)(14)));
				for(byte j=0;j<6;j++){
					playerPath.add(new BoardPosition((byte)8,(byte)(14-j)));
				}
				for(byte j=0;j<6;j++){
					playerPath.add(new BoardPosition((byte)(9+j),(byte)8));
				}
				playerPath.add(new BoardPosition((byte)(14),(byte)(7)));
				for(byte i=0;i<6;i++){
					playerPath.add(new BoardPosition((byte)(14-i),(byte)(6)));
				}
				for(byte i=0;i<6;i++){
					playerPath.add(new BoardPosition((byte)8,(byte)(5-i)));
				}
				for(byte j=0;j<7;j++){
					playerPath.add(new BoardPosition((byte)7,(byte)(j)));
				}
		}
		else if(playerId==2){
			for(byte i=0;i<5;i++){
				playerPath.add(new BoardPosition((byte)(i+1),(byte)8));
			}
			for(byte i=0;i<6;i++){
				playerPath.add(new BoardPosition((byte)6,(byte)(i+9)));
			}
			playerPath.add(new BoardPosition((byte)7,(byte)(14)));
			for(byte j=0;j<6;j++){
				playerPath.add(new BoardPosition((byte)8,(byte)(14-j)));
			}
			for(byte j=0;j<6;j++){
				playerPath.add(new BoardPosition((byte)(9+j),(byte)8));
			}
			playerPath.add(new BoardPosition((byte)(14),(byte)(7)));
			for(byte j=0;j<6;j++){
				playerPath.add(new BoardPosition((byte)(14-j),(byte)6));
			}
			for(byte j=0;j<6;j++){
				playerPath.add(new BoardPosition((byte)8,(byte)(5-j)));
			}
			playerPath.add(new BoardPosition((byte)7,(byte)(0)));
			for(byte i=0;i<6;i++){
				playerPath.add(new BoardPosition((byte)6,(byte)i));
			}
			for(byte i=0;i<6;i++){
				playerPath.add(new BoardPosition((byte)(5-i),(byte)6));
			}
			for(byte j=0;j<7;j++){
				playerPath.add(new BoardPosition((byte)(j),(byte)7));
			}
		}
		else if(playerId==3){
			for(byte i=0;i<5;i++){
				playerPath.add(new BoardPosition((byte)8,(byte)(13-i)));
			}
			for(byte i=0;i<6;i++){
				playerPath.add(new BoardPosition((byte)(9+i),(byte)8));
			}
			playerPath.add(new BoardPosition((byte)(14),(byte)(7))); 
			for(byte j=0;j<6;j++){
				playerPath.add(new BoardPosition((byte)(14-j),(byte)6));
			}
			for(byte j=0;j<6;j++){
				playerPath.add(new BoardPosition((byte)8,(byte)(5-j)));
			}
			playerPath.add(new BoardPosition((byte)7,(byte)(0)));
			for(byte i=0;i<6;i++){
				playerPath.add(new BoardPosition((byte)6,(byte)(i)));
			}
			for(byte i=0;i<6;i++){
				playerPath.add(new BoardPosition((byte)(5-i),(byte)6));
			}
			playerPath.add(new BoardPosition((byte)(0),(byte)(7)));
			for(byte j=0;j<6;j++){
				playerPath.add(new BoardPosition((byte)j,(byte)8));
			}
			for(byte j=0;j<6;j++){
				playerPath.add(new BoardPosition((byte)6,(byte)(j+9)));
			}
			for(byte j=0;j<7;j++){
				playerPath.add(new BoardPosition((byte)7,(byte)(14-j)));
			}
		}
		return playerPath;
	}
	
	/**
	 * Linear scan of the 28 entries; true for any listed cell, false otherwise.
	 */
	static public boolean isSafeCell(int position,int column){
		for(byte i= 0;i<trackCells.size();i++){
			if(trackCells.get(i).position == position && trackCells.get(i).column==column){
				return true;
			}
		}
		return false;	
	}
	static public boolean isSafeMove(ChildImage pt, int step) {
		// Checks the cell a piece would land on: path 10 with step 4 looks up owner.items index
		// 14, which must exist or ArrayList.get throws. The answer matches isSafeCell for that
		// cell.
		int idx = pt.path + step;
		BoardPosition c = pt.owner.items.get(idx);

		for (byte i = 0; i < trackCells.size(); i++) {
			if (trackCells.get(i).position == c.position
					&& trackCells.get(i).column == c.column) {
				return true;
			}
		}
		return false;
	}
}
