import java.util.ArrayList;
import java.util.List;

/**
 * Repräsentiert eine Zeile der Texte - umfass den Namen, Bild, Text, Entscheidungen sowie deren Folgen.
 */
public class Line {
	private String characterName;
	private String text;
	private String characterImage;
	private int jumpPoint = 0;
	private List<Choice> choiceList = new ArrayList<>();
	
	
	/**
	 * Nimmt eine Zeile aus der CSV auf, welche einzelnd geparst wird.
	 * @param textLine Zeile aus der übergebenen CSV mit allen Informationen.
	 */
	public Line(String textLine) {
		// Fields: name; text; image; jump row; then up to three pairs of choice text and row.
		// String.split drops trailing empty fields.
		String[] split = textLine.split(";");
		this.characterName = split[0];
		this.text = split[1];
		
		if (split.length > 2)
			this.characterImage = split[2];
		
		// An empty jump field keeps 0, which means continue with the next row.
		if (split.length > 3)
			if (!split[3].equals(""))
				this.jumpPoint = Integer.parseInt(split[3]);
		
		// Erste Auswahlmöglichkeit
		if (split.length > 4)
			this.choiceList.add(new Choice(split[4], Integer.parseInt(split[5]))); 
		
		// Zweite Auswahlmöglichkeit
		if (split.length > 6) 
			this.choiceList.add(new Choice(split[6], Integer.parseInt(split[7])));

		// Dritte Auswahlmöglichkeit
		if (split.length > 8) 
			this.choiceList.add(new Choice(split[8], Integer.parseInt(split[9])));
	}
	
	
	public String getName() {
		return characterName;
	}
	
	public String getText() {
		return text;
	}
	
	public String getImage() {
		return characterImage;
	}
	
	public int getJumpPoint() {
		return jumpPoint;
	}
	
	public List<Choice> getChoices() {
		return choiceList;
	}
}
