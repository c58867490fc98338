import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Verwaltet die Spiellogik und baut die benötigten Informationen für jede Zeile zusammen.
 */
public class GameLogic {
	/**
	 * Index 0 holds the first row after the header.
	 */
	private List<Line> textList = new ArrayList<>();
	private int index = 0;
	private String playerName = "Hannah";
	/**
	 * Indices visited in order. The top is always the current index, so back navigation pops it
	 * and peeks the one before.
	 */
	private Stack<Integer> history = new Stack<>();
	

	public GameLogic() {
		history.push(0);
		URL dateiname = getClass().getResource("/text/Texte.csv");
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(dateiname.openStream(), StandardCharsets.UTF_8))) {
			// Die erste Zeile (Kopfzeile) wird übersprungen
			String textLine = reader.readLine();
			while (textLine != null) {
				textLine = reader.readLine();
				if (textLine != null) {
					Line line = new Line(textLine);
					textList.add(line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * Beschreibt wie in der Textbox die Ausgabe geschehen soll.
	 * @return HTML-formatierter Text mit Name und Text der aktuellen Zeile.
	 */
	public String currentText() {
		Line line = textList.get(index);
		
		String name = line.getName();
		String text = line.getText();
		
		// Rows spoken by the player use this marker as their name.
		if (name.equals("Ich:")) {
			name = playerName + ":";
		}
		
		if (text.contains("XXX")) {
			// Every XXX in the text is replaced with the player name.
			text = text.replace("XXX", playerName);
		}
		
		// The HTML lets the JLabel wrap long text and show the name in bold.
		return "<html><b>" + name + "</b> <p>" + text + "</p> </html>";
	}
	

	/**
	 * Geht im Text einen Schritt in Richtung Ende des Spiels bzw. an den in "jump in der Zeile stehenden Index" weiter.
	 */
	public void nextText() {
		List<Choice> choiceList = currentChoices();
		// Rows with choices only move on through nextChoice.
		if (choiceList.size() > 0) {
			return;
		}
		
		// On the last row nothing happens, and no history entry is added.
		if (index < textList.size() - 1) {
			Line line = textList.get(index);
			
			int jumpPoint = line.getJumpPoint();
			if(jumpPoint > 0) {
				// Jump points are CSV row numbers with the header as row 1, so row 5 becomes index
				// 3.
				index = jumpPoint - 2;
			} else {
				index++;
			}
			// Index 1 is CSV row 3, where the game starts, so going back cannot pass it.
			if (index == 1)
				history.clear();
			history.push(index);
		}
	}


	/**
	 * @return Pfad zum aktuellen Bild.
	 */
	public String currentCharacterImage() {
		Line line = textList.get(index);
		return line.getImage();
	}


	/**
	 * @param playerName der Name, welcher sich der/die SpielerIn gibt.
	 */
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}


	/**
	 * @return Liste der momentanen Wahl-Möglichkeiten.
	 */
	public List<Choice> currentChoices() {
		Line line = textList.get(index);
		return line.getChoices();
	}


	/**
	 * Ruft eine neue Zeile im Text.
	 * @param choice das gewählte Element.
	 */
	public void nextChoice(Choice choice) {
		int choiceJump = choice.getChoiceJump();
		
		index = choiceJump - 2;
		
		history.push(index);
		
		// Index 1 is CSV row 3. Jumping there starts a new history, so going back cannot pass it.
		if (index == 1) {
			history.clear();
			history.push(1);
		}
	}


	/**
	 * Geht im Text einen Schritt mehr in Richtung Beginn des Spiels.
	 */
	public void previousText() {
		// At least one entry always stays, so the current index is always on the stack.
		if (history.size() >= 2) {
			history.pop();
			index = history.peek();
		} 
	}
    
}
