/**
 * Beschreibt eine Entscheidungsmöglichkeit im Spiel.
 */
public class Choice {
	private String choiceText;
	/**
	 * CSV row number of the target line; GameLogic subtracts 2, so row 5 becomes list index 3.
	 */
	private int choiceJump;
		
	public Choice(String textChoice, int jump){
		choiceText = textChoice;
		choiceJump = jump;
	}
		
	public String getChoiceText(){
		return choiceText;
	}
		
	public int getChoiceJump(){
		return choiceJump;
	}	
}
